/*
 * A card view that inflates the profile layout into itself and adds a centred counter text on top
 * of its grid. setProgress(topic) fills the progress bar, title, counter and thumb from the
 * lessons of the topic's current level. It also stores a derived float in progress, which the
 * other accessors read and overwrite directly.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.LessonState
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.networking.model.getCurrentLevel
import com.dalnolor.haby.android.data.networking.model.getCurrentLevelId
import com.dalnolor.haby.android.presentation.extension.setPaddingBottom
import app.ui.binding.ProfileBinding
import fonts.TypefaceLoader
import util.DimensionUtils

class RecentTopicCard(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, 0) {

    val binding: ProfileBinding
    private val counterText: ProgressTextView
    private var progress = 0f

    fun getProgress(): Float {
        return progress
    }

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun setProgress(topic: TopicSchema) {
        val level = topic.getCurrentLevel()
        val completeCardsCount = level?.lessons?.count { lesson ->
            lesson.state == LessonState.COMPLETED.stringValue
        } ?: 0
        // A missing level or an empty lesson list gives 1, so the division below never divides by
        // zero.
        val totalCardsCount: Int? = level?.lessons?.size?.takeIf { it > 0 } ?: 1
        // Percentage of completed lessons in the current level
        val progress = completeCardsCount * 100 / totalCardsCount!!
        binding.topicProgress.progress = progress
        binding.topicProgress.visibility = View.VISIBLE
        binding.ivMedal.visibility = View.VISIBLE
        binding.titleView.text = String.format("%s", topic.getCurrentLevelId())
        // Maps the 0..100 percentage to a float from 0.07 to 1.07, so 50 percent becomes 0.57.
        this.progress = .07f + .01f * progress
        val completed = level?.lessons?.count { it.state == LessonState.COMPLETED.stringValue }
        // Unlike the divisor above, a missing level shows here as 0/0.
        counterText.text = "${completed ?: 0}/${level?.lessons?.size ?: 0}"
        // The thumb stays hidden until some progress is made
        binding.topicProgress.thumb.mutate().alpha = if(progress > 0) 0xFF else 0x00
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.profile, this, true)

        binding = ProfileBinding.bind(this)
        // With the bar disabled, it only shows values set in code.
        binding.topicProgress.isEnabled = false

        counterText = ProgressTextView(context, this)
        counterText.typeface = TypefaceLoader.load(R.font.righteous, context)
        counterText.gravity = Gravity.CENTER
        counterText.setPaddingBottom(DimensionUtils.dpToPx(1))
        counterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        // -1 is MATCH_PARENT, so the counter fills the grid and its centre gravity places the text
        // in the middle.
        binding.grid.addView(counterText, FrameLayout.LayoutParams(-1, -1))
    }
}
