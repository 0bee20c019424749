/*
 * Runs a matching exercise in which numbered markers sit over an image and the learner pairs each
 * option with an answer by tapping one item in each column. A click handler edits the pairing
 * state held in the view model and calls refresh. The render block passed to bindViewModel then
 * builds the image markers, both columns and one connector view per option on its first run, and
 * on later runs rebinds their state and redraws connectors from the current pairIds. The cancel
 * handler grades every option, marks the result states, sends the answers and refreshes again, so
 * the render block draws the finished view.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_text_gap

import android.graphics.Color
import android.graphics.PathMeasure
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.ImageTextGapItemAnswerPayload
import com.dalnolor.haby.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import app.ui.binding.FragmentMechanicImageTextGapBinding
import viewbinding.viewBinding
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.android.presentation.mechanics.common.ConnectorDrawView
import com.dalnolor.haby.android.presentation.mechanics.common.PairOptionItem
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.math.abs
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Item ids are used as indexes into options and answers, so each item's id must equal its position
 * in its own list, and a pairId points into the other list.
 */
class ImageTextGapFragment
    :
    BaseMechanicFragment(R.layout.fragment_mechanic_image_text_gap) {
    // Holds the options, answers, current selection, pair colors and finished flag that both the
    // click handler and the render block read and change.
    private val viewModel: ImageTextGapViewModel by viewModel()
    private val binding: FragmentMechanicImageTextGapBinding by viewBinding(FragmentMechanicImageTextGapBinding::bind)

    // Works as a small state machine that is checked in order: unpair, first selection, deselect,
    // reselect in the same column, pair across columns. Each step ends in refresh so the render
    // block redraws.
    private fun onPairOptionClicked(entity: PairOptionItemEntity) {
        // Once graded, the pairs are frozen and clicks change nothing.
        if (viewModel.finished) return

        // Clicking an already paired item breaks the pair
        val isRemoved = entity.pairId != -1 && run {
            // Both sides are reset by index whichever column was clicked, so a pair can't be left
            // half broken.
            if (entity.isOption) {
                viewModel.entity.answers[entity.pairId].pairId = -1
                viewModel.entity.answers[entity.pairId].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                viewModel.entity.options[entity.id].pairId = -1
                viewModel.entity.options[entity.id].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
            } else {
                viewModel.entity.options[entity.pairId].pairId = -1
                viewModel.entity.options[entity.pairId].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                viewModel.entity.answers[entity.id].pairId = -1
                viewModel.entity.answers[entity.id].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
            }
            viewModel.refresh()
            true
        }

        if (isRemoved) return

        // With nothing selected yet, the clicked item becomes the selection; selectOption does the
        // marking.
        val isSelectedFirst = viewModel.selectedOption == null && run {
            viewModel.selectOption(entity)
            viewModel.refresh()
            true
        }

        if (isSelectedFirst) return

        // A match needs both the same id and the same column, since an option and an answer can
        // share an id.
        val isUnselectedSecond = viewModel.selectedOption?.let {
            it.id == entity.id && it.isOption == entity.isOption
        } == true && run {
            if (entity.isOption) {
                viewModel.entity.options[entity.id].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
            } else {
                viewModel.entity.answers[entity.id].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
            }
            viewModel.selectedOption = null
            viewModel.refresh()
            true
        }

        if (isUnselectedSecond) return

        // A second click in the same column moves the selection, so items of that column that are
        // not yet paired are reset before the new one is selected.
        val isChangedSecond = viewModel.selectedOption?.isOption == entity.isOption && run {
            if (entity.isOption)
                // Paired items keep OPTION_HAS_PAIR; only free ones lose the selection look.
                viewModel.entity.options.forEach { if (it.pairId == -1) it.state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED }
            else
                viewModel.entity.answers.forEach { if (it.pairId == -1) it.state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED }

            viewModel.selectOption(entity)
            viewModel.refresh()
            true
        }

        if (isChangedSecond) return

        // The selected item and the clicked one are from different columns: pair them
        viewModel.selectedOption?.let {
            // The clicked item takes the selected item's pairColor, so both ends and the connector
            // share one color.
            if (entity.isOption) {
                viewModel.entity.options[entity.id].pairId = it.id
                viewModel.entity.options[entity.id].state = PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
                viewModel.entity.options[entity.id].pairColor = it.pairColor

                viewModel.entity.answers[it.id].pairId = entity.id
                viewModel.entity.answers[it.id].state = PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
            } else {
                viewModel.entity.answers[entity.id].pairId = it.id
                viewModel.entity.answers[entity.id].state = PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
                viewModel.entity.answers[entity.id].pairColor = it.pairColor

                viewModel.entity.options[it.id].pairId = entity.id
                viewModel.entity.options[it.id].state = PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
            }
            viewModel.selectedOption = null
            viewModel.refresh()
        }
    }

    // On the first call it adds the image and then the markers; on later calls it only rebinds
    // marker state. Markers are placed after layout because the math needs the container's
    // measured size.
    private fun updateImageContainer() {
        if (binding.imageContainer.childCount == 0) {
            // The image is always the first child, and its presence is how later calls know the
            // markers were already built.
            binding.imageContainer.addView(
                RoundedImageView(requireContext()).apply {
                    setImageBitmap(viewModel.imageBitmap)
                    cornerRadius = this@ImageTextGapFragment.resources.getDimension(R.dimen.imageCornerRadius)
                    adjustViewBounds = true
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
            )
            binding.imageContainer.whenLaidOut {
                viewModel.entity.options.forEach { option ->
                    val itemSize = resources.getDimension(R.dimen.imageTextGapPointSize)
                    val layoutParams = FrameLayout.LayoutParams(
                        itemSize.toInt(),
                        itemSize.toInt()
                    )
                    // Worked example: a 1000x500 container has ratio 2 and an 800x800 bitmap has
                    // ratio 1, so the wider branch applies. The scale is 500/800 = 0.625 and the
                    // side band is (1000 - 500)/2 = 250, so locationX 400 lands at 250 + 250 =
                    // 500, minus half the marker size to center it.
                    val containerViewAspectRatio = (binding.imageContainer.width.toFloat() / binding.imageContainer.height.toFloat())
                    val bitmapAspectRatio = (viewModel.imageBitmap!!.width.toFloat() / viewModel.imageBitmap!!.height.toFloat())
                    val answerPayload = option.answerPayload as ImageTextGapItemAnswerPayload
                    // Map the point from bitmap coordinates to the container, accounting for the empty bands around the image
                    if (containerViewAspectRatio == bitmapAspectRatio) {
                        val scaleFactor = (binding.imageContainer.height.toFloat() / viewModel.imageBitmap!!.height.toFloat())
                        layoutParams.leftMargin = (answerPayload.locationX * scaleFactor).toInt() - ((itemSize / 2).toInt())
                        layoutParams.topMargin = (answerPayload.locationY * scaleFactor).toInt() - ((itemSize / 2).toInt())
                    } else if (containerViewAspectRatio > bitmapAspectRatio) {
                        // A wider container scales by height, which leaves empty bands left and
                        // right, so only x gets the band offset.
                        val scaleFactor = (binding.imageContainer.height.toFloat() / viewModel.imageBitmap!!.height.toFloat())
                        val x = (binding.imageContainer.width.toFloat() - (viewModel.imageBitmap!!.width.toFloat() * scaleFactor)) / 2f
                        layoutParams.leftMargin = x.toInt() + (answerPayload.locationX * scaleFactor).toInt() - ((itemSize / 2f).toInt())
                        layoutParams.topMargin = (answerPayload.locationY * scaleFactor).toInt() - ((itemSize / 2f).toInt())
                    } else {
                        // A taller container scales by width, which leaves bands above and below,
                        // so only y gets the band offset.
                        val scaleFactor = (binding.imageContainer.width.toFloat() / viewModel.imageBitmap!!.width.toFloat())
                        layoutParams.leftMargin = (answerPayload.locationX * scaleFactor).toInt() - ((itemSize / 2f).toInt())
                        val y = (binding.imageContainer.height.toFloat() - (viewModel.imageBitmap!!.height.toFloat() * scaleFactor)) / 2f
                        layoutParams.topMargin = y.toInt() + (answerPayload.locationY * scaleFactor).toInt() - ((itemSize / 2f).toInt())
                    }
                    // Each marker is placed with its margins at the point minus half its size,
                    // which centers it on the location.
                    binding.imageContainer.addView(PairOptionItemView(requireContext(), option), layoutParams)
                }
            }
        } else {
            binding.imageContainer.children.forEach {
                if (it is PairOptionItemView) it.bindState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The whole block renders from the view model state and is built to run many times, so
        // each section builds its views only when its container is empty and otherwise just
        // updates them.
        super.bindViewModel(view, savedInstanceState, viewModel) {
            updateImageContainer()

            // pairColors is filled only while building the options column, so it is appended once,
            // with one color per answer.
            if (binding.optionsColumn.childCount == 0) {
                requireContext().let { ctx ->
                    viewModel.entity.answers.forEachIndexed { index, _ ->
                        if (index < 8) {
                            // The first eight answers get color resources resolved by name,
                            // numbered 1 to 8.
                            viewModel.pairColors += ContextCompat.getColor(
                                ctx,
                                ctx.resources.getIdentifier(
                                    "mechanics_columns_pair_color_${index + 1}", "color", ctx.packageName
                                )
                            )
                        } else {
                            // Past eight answers a random opaque color is used, so those colors
                            // differ from run to run.
                            viewModel.pairColors +=
                                Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
                        }
                    }

                    viewModel.entity.options.forEach {
                        binding.optionsColumn.addView(PairOptionItem(requireContext(), it) { entity -> onPairOptionClicked(entity) })
                        // This check limits the connectors to one per option, matched by index, so
                        // connectorsContainer[index] belongs to option index.
                        if (binding.connectorsContainer.childCount < viewModel.entity.options.size)
                            binding.connectorsContainer.addView(
                                ConnectorDrawView(requireContext()),
                                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                            )
                    }
                }
            } else {
                // On later runs the existing item views are reused and only refreshed from their
                // entities.
                binding.optionsColumn.children.forEach {
                    (it as PairOptionItem).updateState()
                }
            }

            if (binding.answersColumn.childCount == 0) {
                viewModel.entity.answers.forEach {
                    binding.answersColumn.addView(PairOptionItem(requireContext(), it) { entity -> onPairOptionClicked(entity) })
                }
            } else {
                binding.answersColumn.children.forEach {
                    (it as PairOptionItem).updateState()
                }
            }

            // Connector y values are given in the connector container's space, and half of each
            // item's height is added so the line meets the item's center.
            binding.optionsColumn.children.forEachIndexed { index, view ->
                val pairIndex = viewModel.entity.options[index].pairId
                val pairColor = viewModel.entity.options[index].pairColor
                // The shorter column is centered, so its items are shifted by half the height difference
                val pointStartY = if (binding.optionsColumn.height < binding.answersColumn.height)
                    (abs(binding.answersColumn.height - binding.optionsColumn.height) / 2)
                else
                    0

                // pairIndex is the answer's position, so it also indexes answersColumn.
                if (pairIndex != -1) {
                    (binding.connectorsContainer[index] as ConnectorDrawView).apply {
                        val start = PointF(
                            0f,
                            view.y + binding.optionsColumn[index].height / 2 + pointStartY
                        )
                        // The answer side gets the centering offset only when the answers column
                        // is the shorter one. For example, options 400 high and answers 600 high
                        // give a start offset of 100 and an end offset of 0.
                        val end = PointF(
                            0f,
                            binding.answersColumn[pairIndex].y + binding.answersColumn[pairIndex].height / 2
                                + if (binding.optionsColumn.height < binding.answersColumn.height)
                                0
                            else
                                (abs(binding.answersColumn.height - binding.optionsColumn.height) / 2)
                        )
                        // Each option gets its own vertical x. With width 300 and 3 options the
                        // forks fall at 75, 150 and 225, so the vertical segments of different
                        // pairs don't overlap.
                        val fork = (binding.connectorsContainer.width / (binding.optionsColumn.childCount + 1f)) * (index + 1f)

                        // dashEnabled marks a connector as already drawn, so the path is built and
                        // its 300 ms animation started only once per new pair, not on every
                        // refresh.
                        if (!dashEnabled) {
                            dashEnabled = true
                            phaseAnimator.cancel()
                            path.reset()

                            path.moveTo(0f, start.y)
                            path.lineTo(fork, start.y)
                            path.lineTo(fork, end.y)
                            path.lineTo(width.toFloat(), end.y)

                            paint.color = pairColor
                            // The dash length is set to the full path length for the phase
                            // animator.
                            dashLength = PathMeasure(path, false).length
                            phaseAnimator.duration = 300
                            phaseAnimator.start()
                        }
                    }
                } else {
                    (binding.connectorsContainer[index] as ConnectorDrawView).apply {
                        // An unpaired option clears its connector and cancels any running
                        // animation, so a broken pair's line disappears.
                        dashEnabled = false
                        phaseAnimator.cancel()
                        path.reset()
                        invalidate()
                    }
                }
            }

            // Reports true once every option is in OPTION_HAS_PAIR. After grading the states
            // become RIGHT_PAIR or WRONG_PAIR, so finished keeps the result true.
            mechanicsViewModel.emitResult(viewModel.entity.options.filter { option -> option.state == PairOptionItem.PairOptionStates.OPTION_HAS_PAIR }.size == viewModel.entity.options.size || viewModel.finished)

            // The progress post and the condition display depend on conditionShown, which the base
            // class owns.
            if (!conditionShown) {
                mechanicsViewModel.progressEvent.postValue(null)
                showCondition()
            }

            // The graded view is drawn in this same render pass, right after the cancel handler
            // sets finished and calls refresh.
            if (viewModel.finished) {
                updateImageContainer()

                showResult(viewModel.correctCount, viewModel.totalCount, viewModel.questionEntity.question.acceptability, true)

                // Connectors are recolored by each option's graded state: RIGHT_PAIR gets one
                // color and every other state gets the second.
                binding.optionsColumn.children.forEachIndexed { index, view ->
                    (binding.connectorsContainer[index] as ConnectorDrawView).apply {
                        if (viewModel.entity.options[index].state == PairOptionItem.PairOptionStates.RIGHT_PAIR)
                            setColor(this@ImageTextGapFragment.resources.getColor(R.color.phrase_text_revealed))
                        else setColor(this@ImageTextGapFragment.resources.getColor(R.color.skywriter_color))
                    }
                }
            }
        }

        // The first call grades and finishes the exercise, and any later call only tracks the
        // stored result.
        mechanicsViewModel.onCancel = {
            if (!viewModel.finished) {
                // correctCount is reset before counting, so the total is never added on top of an
                // earlier value.
                val answerItems = mutableListOf<AnswerItemSchema>()
                viewModel.correctCount = 0
                // pairId indexes answers directly, so grading relies on every option being paired.
                // An option is correct only when its paired answer has the same answerId and its
                // position equals its 1-based order minus one; for example, the option at index 2
                // must have order 3.
                viewModel.entity.options.forEachIndexed { index, option ->
                    val correct = viewModel.entity.answers[option.pairId].answerId == option.answerId
                        && index == (option.answerPayload!! as ImageTextGapItemAnswerPayload).order - 1
                    // gapId reports the 1-based order from the option's payload.
                    answerItems += AnswerItemSchema(
                        wasChosen = true,
                        answeredCorrectly = correct,
                        answerId = option.answerId,
                        gapId = (option.answerPayload!! as ImageTextGapItemAnswerPayload).order,
                    )
                    // Both ends of the pair get the same result state, which the columns and
                    // connectors then show.
                    if (correct) {
                        viewModel.correctCount += 1
                        option.state = PairOptionItem.PairOptionStates.RIGHT_PAIR
                        viewModel.entity.answers[option.pairId].state = PairOptionItem.PairOptionStates.RIGHT_PAIR
                    } else {
                        option.state = PairOptionItem.PairOptionStates.WRONG_PAIR
                        viewModel.entity.answers[option.pairId].state = PairOptionItem.PairOptionStates.WRONG_PAIR
                    }
                }
                // finished is set before refresh, so the render block takes its finished branch
                // and the click handler ignores later taps.
                viewModel.finished = true
                viewModel.totalCount = viewModel.entity.options.size
                viewModel.sendAnswers(answerItems)
                viewModel.refresh()
            } else {
                // answerResult is read from the counts stored when the exercise was graded.
                mechanicsViewModel.trackAnswer(viewModel.answerResult())
            }
        }
    }
}
