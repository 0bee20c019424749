/*
 * Runs an image-gap exercise: a row of option tiles sits above a source image, and answer gaps are
 * placed over that image at payload coordinates so options can be dropped or clicked into them.
 * updateUI is the render callback given to bindViewModel. On its first run it creates the
 * ImageGapItem views, and on later runs it only refreshes the existing children. All state lives
 * in the view model's entity options and answers lists, which both the handlers here and the view
 * model change. The mechanicsViewModel onCancel hook grades the gaps once and submits them, and
 * any later call only tracks the stored outcome.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_gap

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.get
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.ImageGapItemEntity
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.android.databinding.FragmentMechanicImageGapBinding
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import com.makeramen.roundedimageview.RoundedImageView
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageGapFragment : BaseMechanicFragment(
    R.layout.fragment_mechanic_image_gap
) {

    private val binding: FragmentMechanicImageGapBinding by viewBinding(FragmentMechanicImageGapBinding::bind)
    private val viewModel: ImageGapViewModel by viewModel()

    /**
     * An enabled option is handed to handleDrop. Any other item is treated as a filled gap and
     * emptied, which returns its option to the row with the image the gap held.
     */
    private fun onImageGapClicked(entity: ImageGapItemEntity) {
        if (entity.state == ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED) {
            viewModel.handleDrop(entity)
        } else {
            // options is indexed by droppedId and answers by id, which only works because updateUI
            // sets ids to list positions; droppedId must point at a real option here.
            viewModel.entity.options[entity.droppedId].state =
                ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED
            viewModel.entity.options[entity.droppedId].image =
                viewModel.entity.answers[entity.id].image
            viewModel.entity.answers[entity.id].state = ImageGapViewModel.ImageGapItemStates.ANSWER_EMPTY
            viewModel.entity.answers[entity.id].droppedId = -1
            viewModel.notifyStateChanged()
        }
    }

    private fun onImageGapDropped(entity: ImageGapItemEntity) {
        viewModel.handleDrop(entity)
    }

    /**
     * Views are created only while a container has no children, so repeated state changes refresh
     * the existing items instead of stacking duplicates.
     */
    private fun updateUI() {
        if (binding.optionsContainer.childCount == 0) {
            var index = 0
            // Each square tile gets an equal share of the row minus one dimension; for a 1000 px
            // row, 4 options and a 40 px dimension, every tile is 250 - 40 = 210 px.
            val width = (binding.optionsContainer.width / viewModel.entity.options.size) -
                resources.getDimension(R.dimen.order_item_height)
            for (option in viewModel.entity.options) {
                // Ids are reassigned to list positions so the click handler can index options by
                // droppedId.
                option.id = index++
                binding.optionsContainer.addView(
                    ImageGapItem(requireContext(), option, ::onImageGapClicked, ::onImageGapDropped),
                    width.toInt(), width.toInt()
                )
            }
        } else {
            binding.optionsContainer.children.forEach { (it as ImageGapItem).updateUI() }
        }

        if (binding.imageContainer.childCount == 0) {
            val iv = RoundedImageView(requireContext())
            iv.setImageBitmap(viewModel.sourceImage)
            iv.cornerRadius = resources.getDimension(R.dimen.rounded_corners_radius)
            iv.adjustViewBounds = true
            iv.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            binding.imageContainer.addView(iv)
            // The gap positions are derived from the container's measured width and height, so
            // this block does its sizing there rather than at view creation.
            binding.imageContainer.whenLaidOut {
                var index = 0
                viewModel.entity.answers.forEach {
                    val layoutParams: FrameLayout.LayoutParams
                    // The image is fitted by its limiting side, so the ratios decide which scale
                    // applies and on which axis the leftover space is centred; the ratios are
                    // compared with exact float equality.
                    val hostAspectRatio = binding.imageContainer.width / binding.imageContainer.height.toFloat()
                    val bitmap = viewModel.sourceImage!!
                    val bitmapAspectRatio = bitmap.width / bitmap.height.toFloat()
                    if (hostAspectRatio == bitmapAspectRatio) {
                        // Same aspect ratio: the image fills the container
                        val scale = binding.imageContainer.height / bitmap.height.toFloat()
                        val size = (it.imageGapItemAnswerPayload!!.size * scale).toInt()
                        layoutParams = FrameLayout.LayoutParams(size, size).apply {
                            // Payload location is a gap centre in bitmap pixels, so half the
                            // scaled size is subtracted to get the top-left margin.
                            leftMargin = (it.imageGapItemAnswerPayload!!.locationX * scale).toInt() - size / 2
                            topMargin = (it.imageGapItemAnswerPayload!!.locationY * scale).toInt() - size / 2
                        }
                    } else if (hostAspectRatio > bitmapAspectRatio) {
                        // Container is wider than the image: the image is centered horizontally
                        val scale = binding.imageContainer.height / bitmap.height.toFloat()
                        val width = (it.imageGapItemAnswerPayload!!.size * scale).toInt()
                        val height = (it.imageGapItemAnswerPayload!!.size * scale).toInt()
                        layoutParams = FrameLayout.LayoutParams(width, height).apply {
                            // Example: container 1200x600 and bitmap 800x800 give scale 0.75, a
                            // drawn width of 600 and leftOffset 300; a size-100 gap at (400, 200)
                            // becomes 75 px with leftMargin 300 + 300 - 37 = 563 and topMargin 150
                            // - 37 = 113.
                            val leftOffset = (binding.imageContainer.width - scale * bitmap.width) / 2
                            leftMargin = leftOffset.toInt() + (it.imageGapItemAnswerPayload!!.locationX * scale).toInt() - width / 2
                            topMargin = (it.imageGapItemAnswerPayload!!.locationY * scale).toInt() - height / 2
                        }
                    } else {
                        // Container is taller than the image: the image is centered vertically
                        val scale = binding.imageContainer.width / bitmap.width.toFloat()
                        val width = (it.imageGapItemAnswerPayload!!.size * scale).toInt()
                        val height = (it.imageGapItemAnswerPayload!!.size * scale).toInt()
                        layoutParams = FrameLayout.LayoutParams(width, height).apply {
                            leftMargin = (it.imageGapItemAnswerPayload!!.locationX * scale).toInt() - width / 2
                            val topOffset = (binding.imageContainer.height - scale * bitmap.height) / 2
                            topMargin = topOffset.toInt() + (it.imageGapItemAnswerPayload!!.locationY * scale).toInt() - height / 2
                        }
                    }

                    // Answer ids are list positions, which the click handler uses to index
                    // answers.
                    it.id = index++
                    binding.imageContainer.addView(
                        ImageGapItem(requireContext(), it, ::onImageGapClicked, ::onImageGapDropped),
                        layoutParams
                    )
                }
            }
        } else {
            // Child 0 is the background image, the gaps follow it
            viewModel.entity.answers.forEachIndexed { index, _ ->
                (binding.imageContainer[index + 1] as ImageGapItem).updateUI()
            }
        }

        // The exercise is reported as ready when every gap is in ANSWER_UNCHECKED state, or when
        // it has already been answered.
        mechanicsViewModel.emitResult(
            viewModel.entity.answers.filter {
                it.state == ImageGapViewModel.ImageGapItemStates.ANSWER_UNCHECKED
            }.size == viewModel.entity.answers.size || viewModel.isAnswered
        )

        // The condition is shown only once, and progressEvent is cleared before it appears.
        if (!conditionShown) {
            mechanicsViewModel.progressEvent.value = null
            showCondition()
        }

        // Once the exercise is answered, every refresh shows the stored correct and total counts
        // together with the question's acceptability.
        if (viewModel.isAnswered) {
            val result = viewModel.getResult()
            showResult(
                viewModel.correctCount,
                viewModel.totalCount,
                viewModel.questionEntity.question.acceptability,
                true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // updateUI is registered here as the callback that redraws the screen from view model
        // state.
        bindViewModel(view, savedInstanceState, viewModel, ::updateUI)

        // The first call grades and submits the answers. Later calls, once isAnswered is set, only
        // report whether the stored answer was correct.
        mechanicsViewModel.onCancel = {
            if (!viewModel.isAnswered) {
                val answer = mutableListOf<AnswerItemSchema>()
                var correctCount = 0
                for (it in viewModel.entity.answers) {
                    // This expects every gap to hold an option, because droppedId is used directly
                    // as an index into options.
                    val isChecked = viewModel.entity.options[it.droppedId].answerId == it.answerId
                    // Every gap is reported as chosen, and its gapId comes from the payload order,
                    // which stays null if there is no payload.
                    answer.add(
                        AnswerItemSchema(
                            wasChosen = true,
                            answeredCorrectly = isChecked,
                            answerId = it.answerId,
                            gapId = it.imageGapItemAnswerPayload?.order
                        )
                    )
                    if (viewModel.entity.options[it.droppedId].answerId == it.answerId) {
                        correctCount++
                        it.state = ImageGapViewModel.ImageGapItemStates.ANSWER_RIGHT
                    } else {
                        it.state = ImageGapViewModel.ImageGapItemStates.ANSWER_WRONG
                    }
                }

                // These counts are saved so that updateUI can show them through showResult.
                viewModel.correctCount = correctCount
                viewModel.totalCount = viewModel.entity.answers.size

                // Options left in the row are disabled, so no more drops or clicks take effect
                // after grading.
                viewModel.entity.options.filter {
                    it.state == ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED
                }.forEach {
                    it.state = ImageGapViewModel.ImageGapItemStates.DISABLED
                }

                // isAnswered is set before the state notification, so the refresh shows the result
                // and any later cancel takes the tracking branch.
                viewModel.isAnswered = true
                viewModel.submitAnswers(answer)
                viewModel.notifyStateChanged()
            } else {
                mechanicsViewModel.trackAnswer(viewModel.isAnswerCorrect())
            }
        }
    }
}
