/*
 * Shows one item of the sentence-gaps exercise as a framed text label and turns taps, holds and
 * drops into changes on the shared view model. updateUI reads the item entity's state and picks
 * listeners, padding and ripple colours for that state. Only an empty gap accepts drops, and only
 * enabled options and unchecked answers react to touch. Drops and touches go through the
 * fragment's viewModel, which rewrites entity states, and the view then calls updateUI again to
 * match. Sentence items and options are looked up by id as list indexes, so each id must equal its
 * position.
 */
package com.dalnolor.haby.android.presentation.mechanics.sentence_gap

import android.content.Context
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.SentenceGapItemEntity
import com.dalnolor.haby.android.presentation.extension.setOnTouchHoldListener
import com.dalnolor.haby.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.android.presentation.extension.setPaddingStart
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.android.presentation.extension.setRippleColor
import com.dalnolor.haby.android.presentation.extension.setRippleStroke
import app.ui.binding.SimpleTextFrameBinding

/**
 * Built in code only: the sole constructor needs the item entity and the fragment, whose viewModel
 * the drag and touch handlers use.
 */
class SentenceGapItemView : FrameLayout, View.OnDragListener {

    /**
     * Snapshot of the entity's state taken by updateUI; the handlers below read the entity itself,
     * not this field.
     */
    var currentState = SentenceGapViewModel.SentenceGapItemStates.SIMPLE_TEXT

    val binding: SimpleTextFrameBinding
    /**
     * Reset to false by undoDrop and by drag end; when it is true at drag end on an enabled
     * option, that option's default colours are restored.
     */
    var dropHighlighted = false

    private val listener: SentenceGapContract
    val sentenceGapItemEntity: SentenceGapItemEntity

    constructor(context: Context, sentenceGapItemEntity: SentenceGapItemEntity, sentenceGapItemListener : SentenceGapFragment)
            : super(context) {
        this.listener = sentenceGapItemListener
        this.sentenceGapItemEntity = sentenceGapItemEntity

        // With attachToRoot true the layout is added to this view, and the returned root is this
        // view itself.
        val rootView = LayoutInflater.from(context).inflate(2131558719, this, true)
        val tv: TextView = rootView.findViewById<TextView>(R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.textView))

        binding = SimpleTextFrameBinding(this, tv)

        updateUI()
    }

    /**
     * Must be called again after the entity's state or label changes, because nothing here
     * observes the entity.
     */
    fun updateUI() {
        currentState = this.sentenceGapItemEntity.state
        binding.textLabel.text = this.sentenceGapItemEntity.label
        isClickable = true
        // Listeners from the previous state are cleared first, so only the branch for the current
        // state adds them back.
        this.setOnTouchHoldListener(null, null)
        setOnDragListener(null)

        // Default colour resources, kept unless the branch for the current state replaces them.
        var bgColor: Int = 2131099723
        var bgBorderColor: Int = 2131099910
        var txtColor: Int = 2131099912
        val tv = binding.textLabel
        when (currentState) {
            SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY -> {
                // Only an empty gap listens for drags, so it is the only drop target.
                setOnDragListener(this)
                this.setPaddingEnd(resources.getDimension(2131166244).toInt())
                bgColor = 2131099909
            }
            SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED -> {
                // Holding an unchecked answer sends it back to the options through undoDrop.
                this.setOnTouchHoldListener(null, ::onHold)
                this.setPaddingEnd(resources.getDimension(2131166244).toInt())
                bgColor = 2131100546
                txtColor = 2131100558
                bgBorderColor = 2131099777
            }
            SentenceGapViewModel.SentenceGapItemStates.ANSWER_RIGHT -> {
                this.setPaddingEnd(resources.getDimension(2131166244).toInt())
                txtColor = 2131100611
                bgColor = 2131099906
                bgBorderColor = 2131099806
            }
            SentenceGapViewModel.SentenceGapItemStates.OPTION_RIGHT -> {
                txtColor = 2131100611
                bgColor = 2131099906
                bgBorderColor = 2131099806
            }
            SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED -> {
                tv.minWidth = 0
                tv.minimumWidth = 0
                // A double tap or a hold on an enabled option puts it into the first empty gap.
                this.setOnTouchHoldListener(::onDoubleTap, ::onHold)
                bgBorderColor = 2131099912
            }
            SentenceGapViewModel.SentenceGapItemStates.OPTION_DISABLED -> {
                tv.minWidth = 0
                tv.minimumWidth = 0
                txtColor = 2131099910
            }
            SentenceGapViewModel.SentenceGapItemStates.ANSWER_WRONG -> {
                this.setPaddingEnd(resources.getDimension(2131166244).toInt())
                bgColor = 2131100564
                txtColor = 2131100612
                bgBorderColor = 2131100698
            }
            SentenceGapViewModel.SentenceGapItemStates.DISABLE -> {
                tv.minWidth = 0
                tv.minimumWidth = 0
                tv.setPaddingStart(0)
                tv.setPaddingEnd(resources.getDimension(2131166244).toInt())
                tv.setTextColorRes(2131100455)
                bgBorderColor = 2131100695
                bgColor = 2131100695
            }
            SentenceGapViewModel.SentenceGapItemStates.SIMPLE_TEXT -> {
                tv.minWidth = 0
                tv.minimumWidth = 0
            }
            else -> {
                bgColor = 2131100453
                bgBorderColor = 2131100454
            }
        }

        // Colours are applied once after the branch, so each branch only sets the three variables.
        tv.setRippleColor(bgColor, null)
        tv.setRippleStroke(bgBorderColor, resources.getDimension(2131166245).toInt(), null)
        tv.setTextColorRes(txtColor)
    }

    /** A tap moves the option into the first empty gap, or the answer back to the options. */
    fun onClick() = undoDrop(this)

    private fun onHold(view: View) {

        undoDrop(this)
    }

    private fun onDoubleTap() {
        undoDrop(this)
    }

    /**
     * Returns true for every event except a drop on an item that is no longer an empty gap, which
     * reports the drop as not taken.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        val e = sentenceGapItemEntity
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                if (e.state != SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY) return false
                if (event.clipData.itemCount > 0) {
                    // The clip text must parse as an integer option index, or toInt throws. It is
                    // stored before placeOption because the empty-gap path there reads droppedId;
                    // for example, text "3" fills this gap from options[3].
                    e.droppedId = event.clipData.getItemAt(0).text.toString().toInt()
                    val l = listener as SentenceGapFragment
                    l.viewModel.placeOption(e)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                if (e.state == SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED) {
                    if (dropHighlighted) {
                        setOnDragListener(null)
                        dropHighlighted = false

                        binding.textLabel.setRippleColor(2131099723, null)
                        binding.textLabel.setRippleStroke(2131099912, resources.getDimension(2131166245).toInt(), null)
                        binding.textLabel.setTextColorRes(2131099912)
                    }
                }
                // Runs at every drag end so the view shows whatever state the drop left in the
                // entity.
                updateUI()
            }
        }


        return true

    }


    companion object {
        // An enabled option goes into the first empty gap; an unchecked answer goes back to the options.
        fun undoDrop(itemView : SentenceGapItemView) {
            itemView.setOnDragListener(null)
            itemView.dropHighlighted = false

            val e = itemView.sentenceGapItemEntity
            when (e.state) {
                SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED,
                SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED -> {
                    val l = itemView.listener as SentenceGapFragment
                    if (e.state == SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED) {
                        // Because this state is not an empty gap, placeOption copies the option
                        // into the first empty gap.
                        l.viewModel.placeOption(e)
                    } else {
                        val vm = l.viewModel
                        // droppedId names the option this answer came from, and that option
                        // becomes selectable again.
                        vm.entity.options[e.droppedId].state =
                            SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED

                        vm.entity.sentence[e.id].state =
                            SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY
                        // -1 marks a gap with no option and no answer.
                        vm.entity.sentence[e.id].droppedId = -1
                        vm.entity.sentence[e.id].answerId = -1
                        vm.entity.sentence[e.id].label = ""
                        // Tells the view model the answer changed; placeOption does the same on
                        // its own path.
                        vm.onAnswerChanged()
                    }
                }
                else -> {}
            }
        }
    }
}

/** A word, gap or option of the sentence-gaps screen, by the name that screen uses. */
typealias SentenceGapItem = SentenceGapItemView
