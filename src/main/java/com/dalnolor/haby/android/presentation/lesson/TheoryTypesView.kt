/*
 * Lays out one tile per uncompleted theory of a lesson in a two-wide flow, labelling each tile
 * with a duration where the lesson has one. After layout it gives both tiles of each row the
 * taller height, then fades the container in. showExistingTheories returns early once this view is
 * visible and makes it visible only after adding tiles, so a repeat call does not add duplicates.
 * Tile widths come from the parent's current width, so the parent must already be laid out.
 * listener is passed to each tile.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.LessonSchema
import com.dalnolor.haby.android.presentation.custom.TheoryTypeItemView as LearnMoreWithView
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import util.dpToPx
import app.ui.binding.FlowContainerBinding
import kotlin.math.ceil

class TheoryTypesView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    val binding: FlowContainerBinding

    init {
        // Attaching to this makes the LinearLayout the parent, so bind(this) can find the inflated
        // views; binding depends on this order.
        LayoutInflater.from(context).inflate(R.layout.flow_container, this, true)
        binding = FlowContainerBinding.bind(this)
    }

    fun showExistingTheories(
        currentTheories: ArrayList<TheoryEntity>,
        lesson: LessonSchema,
        listener: ((type: TheoryType) -> Unit)?,
    ) {
        if (this.isVisible) return

        // Keeps only uncompleted theories, in list order and with duplicates. An empty result adds
        // nothing and leaves the view hidden.
        val existingTheories = currentTheories.filter { theory -> !theory.completed }.map { it.type }

        if (existingTheories.isNotEmpty()) {
            // Worked example: a parent 1080 px wide at density 3 gives leftMargin 540 - 108 = 432
            // and rightMargin 1080 - 192 = 888. These values are used as tile widths in addView.
            val leftMargin = (binding.root.parent as View).width / 2 - dpToPx(36)
            val rightMargin = (binding.root.parent as View).width - dpToPx(64)

            val flowLayout = binding.theoryTypesContainer

            // index counts positions in existingTheories, so a type skipped for a missing lesson
            // object still counts toward the odd-last check.
            for ((index, theoryType) in existingTheories.withIndex()) {
                when (theoryType) {
                    TheoryType.VIDEO -> {
                        // A null videoObject yields no tile. Without a duration, the plain video
                        // string is used; with one, the formatted duration string is used.
                        val videoString = lesson.videoObject?.let { videoObject ->
                            var videoString = resources.getString(R.string.video)
                            videoObject.duration?.let {
                                videoString = String.format(resources.getString(R.string.theory_video_duration), it)
                            }
                            videoString
                        }

                        videoString?.let {
                            val theoryTypeView =
                                LearnMoreWithView(context, theoryType, videoString, listener)
                            // With an odd count, the last tile gets the wider rightMargin width.
                            // For 3 types, indices 0 and 1 are narrow and index 2 is wide.
                            if (index == existingTheories.size - 1 && existingTheories.size % 2 != 0) {
                                flowLayout.addView(theoryTypeView, rightMargin, ViewGroup.LayoutParams.MATCH_PARENT)
                            } else {
                                flowLayout.addView(theoryTypeView, leftMargin, ViewGroup.LayoutParams.MATCH_PARENT)
                            }
                        }
                    }

                    // Same rules as video: no tile without audioObject, and the plain label when
                    // the duration is null.
                    TheoryType.AUDIO -> {
                        val audioString = lesson.audioObject?.let { audioObject ->
                            var audioString = resources.getString(R.string.audio)
                            audioObject.duration?.let {
                                audioString =
                                    String.format(resources.getString(R.string.theory_audio_duration), it)
                            }
                            audioString
                        }

                        audioString?.let {
                            val theoryTypeView =
                                LearnMoreWithView(context, theoryType, audioString, listener)
                            if (index == existingTheories.size - 1 && existingTheories.size % 2 != 0) {
                                flowLayout.addView(theoryTypeView, rightMargin, ViewGroup.LayoutParams.MATCH_PARENT)
                            } else {
                                flowLayout.addView(theoryTypeView, leftMargin, ViewGroup.LayoutParams.MATCH_PARENT)
                            }
                        }
                    }

                    // Unlike video and audio, the label is always the duration format, whatever
                    // the duration value; the plain article string is overwritten.
                    TheoryType.ARTICLE -> {
                        val articleString = lesson.articleObject?.let { articleObject ->
                            var articleString = resources.getString(R.string.article)
                            articleString = String.format(resources.getString(R.string.theory_article_duration), articleObject.duration)
                            articleString
                        }

                        articleString?.let {
                            val theoryTypeView =
                                LearnMoreWithView(context, theoryType, articleString, listener)
                            if (index == existingTheories.size - 1 && existingTheories.size % 2 != 0) {
                                flowLayout.addView(theoryTypeView, rightMargin, ViewGroup.LayoutParams.MATCH_PARENT)
                            } else {
                                flowLayout.addView(theoryTypeView, leftMargin, ViewGroup.LayoutParams.MATCH_PARENT)
                            }
                        }
                    }
                    // Built like the article label, always using the duration format.
                    TheoryType.DIALOGUE -> {
                        val dialogueString = lesson.dialogueObject?.let { dialogueObject ->
                            var dialogueString = resources.getString(R.string.dialogue)
                            dialogueString = String.format(resources.getString(R.string.theory_dialogue_duration), dialogueObject.duration)
                            dialogueString
                        }

                        dialogueString?.let {
                            val theoryTypeView =
                                LearnMoreWithView(context, theoryType, dialogueString, listener)
                            if (index == existingTheories.size - 1 && existingTheories.size % 2 != 0) {
                                flowLayout.addView(theoryTypeView, rightMargin, ViewGroup.LayoutParams.MATCH_PARENT)
                            } else {
                                flowLayout.addView(theoryTypeView, leftMargin, ViewGroup.LayoutParams.MATCH_PARENT)
                            }
                        }
                    }
                    else -> {}
                }
            }

            // Set after the tiles are added; this also arms the early return at the top.
            this.visibility = View.VISIBLE

            // Heights are known only after layout, so equalising waits for it.
            flowLayout.whenLaidOut {
                // Give both views of each row the same height
                for (i in 0 until ceil(binding.theoryTypesContainer.childCount / 2.0).toInt()) {
                    val firstItemIndex = 2 * i
                    val secondItemIndex = 2 * i + 1

                    if (secondItemIndex < binding.theoryTypesContainer.childCount) {
                        val firstLearnMoreView =
                            (binding.theoryTypesContainer.getChildAt(firstItemIndex) as LearnMoreWithView).binding.root
                        val secondLearnMoreView =
                            (binding.theoryTypesContainer.getChildAt(secondItemIndex) as LearnMoreWithView).binding.root

                        // The shorter tile takes the taller tile's height, so 200 and 240 become
                        // 240 and 240; equal heights are left unchanged.
                        if (firstLearnMoreView.height > secondLearnMoreView.height) {
                            val layoutParams = secondLearnMoreView.layoutParams
                                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                            layoutParams.height = firstLearnMoreView.height
                            secondLearnMoreView.layoutParams = layoutParams
                        } else {
                            if (firstLearnMoreView.height < secondLearnMoreView.height) {
                                val layoutParams = firstLearnMoreView.layoutParams
                                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                                layoutParams.height = secondLearnMoreView.height
                                firstLearnMoreView.layoutParams = layoutParams
                            }
                        }
                    }
                }

                // Fades from the alpha the layout gives the container to 1, after a 200 ms delay
                // and over 500 ms.
                binding.theoryTypesContainer.animate().alpha(1f).setStartDelay(200).setDuration(500).start()
            }
        }
    }

    /**
     * Each constant carries a label in stringValue; UNKNOWN falls to the empty else branch and
     * never gets a tile.
     */
    enum class TheoryType(val stringValue: String) {
        ARTICLE("Article"), VIDEO("Video"), AUDIO("Audio"), DIALOGUE("Dialogue"), UNKNOWN("Unknown")
    }
}
