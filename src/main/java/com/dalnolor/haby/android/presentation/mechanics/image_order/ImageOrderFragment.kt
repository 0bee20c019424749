/*
 * Drives an image-ordering exercise in which images from an options row are placed into the slots
 * of an answers row. The block given to bindViewModel builds both rows of ImageOrderItem views on
 * its first run and only refreshes them on later runs, then reports the completion flag and the
 * result display. Item views call back into the click, drop and drag handlers, which change the
 * view model's entity and then ask it to notify an update. Grading happens in
 * mechanicsViewModel.onCancel: the first call scores each slot and sends the answers, and later
 * calls only track the stored result.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_order

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.ImageOrderItemEntity
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import app.ui.binding.FragmentMechanicImageOrderBinding
import viewbinding.viewBinding
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageOrderFragment : BaseMechanicFragment(R.layout.fragment_mechanic_image_order) {
    private val viewModel: ImageOrderViewModel by viewModel()

    private val bindingDelegate = viewBinding(FragmentMechanicImageOrderBinding::bind)
    private val binding by bindingDelegate

    /**
     * While a drag is running, swaps the condition text for a zoomed preview of the dragged item
     * and its title, and restores the condition text when the drag ends.
     */
    private fun onDrag(
        model: ImageOrderItemEntity,
        isDragEnded: Boolean
    ) = binding.run{
        if (!isDragEnded) {
            textCondition.isGone = true
            containerImageZoomed.isVisible = true
            if (!model.title.isNullOrBlank()) {
                textTitle.text = model.title
                containerTextTitle.isVisible = true
            }

            // The preview bitmap comes from the view model's image cache, keyed by the item's
            // image URL; a missing entry gives null, so the preview is left without an image.
            val bitmap = viewModel.imageCache().bitmaps.get(model.imageUrl) as Bitmap?
            imageZoomed.setImageBitmap(bitmap)
        } else {
            textCondition.isVisible = true
            containerImageZoomed.isGone = true
            containerTextTitle.isGone = true
        }
    }

    /**
     * A click on an option that is still enabled is handled as a drop. A click on a filled answer
     * slot sends its image back to the option it came from.
     */
    private fun onImageOrderClicked(model: ImageOrderItemEntity) {
        if (model.state == ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED)
            viewModel.handleDrop(model)
        else {
            // droppedId is the index in options of the option placed in this slot, so that option
            // is re-enabled and gets its image back.
            viewModel.entity.options[model.droppedId].state = ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED
            viewModel.entity.options[model.droppedId].image = model.image
            model.state = ImageOrderViewModel.ImageOrderItemStates.ANSWER_EMPTY
            // Setting -1 marks the slot as holding no option; grading relies on this index.
            model.droppedId = -1
            viewModel.notifyUpdate()
        }
    }

    /**
     * After a drop ends, the zoomed preview shown by onDrag is hidden again, just as it is when a
     * drag ends.
     */
    private fun onImageOrderDropped(model: ImageOrderItemEntity) {
        viewModel.handleDrop(model)

        binding.apply {
            textCondition.isVisible = true
            containerImageZoomed.isGone = true
            containerTextTitle.isGone = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(view, savedInstanceState, viewModel) {
            //init Answers Images
            binding.apply {
                // Item views are created only while the container is empty; on later runs of this
                // block the existing views just redraw from their models.
                if (answersContainer.childCount == 0) {

                    if (viewModel.entity.leftOption != null && viewModel.entity.rightOption != null) {
                        layoutLeftOptionContainer.isVisible = true
                        layoutRightOptionContainer.isVisible = true

                        textLeftOption.text = viewModel.entity.leftOption
                        textRightOption.text = viewModel.entity.rightOption
                    }

                    // Each cell is square: the container width divided by the number of options,
                    // minus a 16sdp margin. For example, a width of 1000 px with 4 options and a
                    // 32 px margin gives 250 - 32 = 218 px.
                    val sizeImageOrderItemView = answersContainer.width.div(viewModel.entity.options.size).minus(resources.getDimension(R.dimen._16sdp)).toInt()
                    viewModel.entity.answers.forEach { model ->
                        answersContainer.addView(
                            ImageOrderItem(
                                requireContext(),
                                model,
                                viewModel.imageCache().bitmaps[model.imageUrl] as Bitmap?,
                                ::onImageOrderClicked,
                                ::onImageOrderDropped,
                                ::onDrag
                            ),
                            sizeImageOrderItemView,
                            sizeImageOrderItemView
                        )
                    }
                } else
                    answersContainer.children.forEach { view ->
                        (view as ImageOrderItem).updateUI()
                    }

                //init options Images
                if (optionsContainer.childCount == 0) {
                    // The options row takes its cell size from the width of the answers container.
                    val sizeImageOrderItemView = answersContainer.width.div(viewModel.entity.options.size).minus(resources.getDimension(R.dimen._16sdp)).toInt()

                    viewModel.entity.options.forEach { model ->
                        optionsContainer.addView(
                            ImageOrderItem(
                                requireContext(),
                                model,
                                viewModel.imageCache().bitmaps[model.imageUrl] as Bitmap?,
                                ::onImageOrderClicked,
                                ::onImageOrderDropped,
                                ::onDrag
                            ),
                            sizeImageOrderItemView,
                            sizeImageOrderItemView
                        )
                    }
                } else
                    optionsContainer.children.forEach { view ->
                        (view as ImageOrderItem).updateUI()
                    }

                // Answers that are still in the unchecked state.
                val remainingChoices =
                    viewModel.entity.answers.filter { it.state == ImageOrderViewModel.ImageOrderItemStates.ANSWER_UNCHECKED }

                // The emitted flag is true when every answer is still unchecked, or once the
                // exercise has been graded.
                mechanicsViewModel.emitResult(remainingChoices.size == viewModel.entity.answers.size || viewModel.isChecked)

                // The condition text is set and the progress event cleared only on the first run.
                // The flag then keeps later updates from repeating this.
                if (!conditionShown) {
                    textCondition.text = viewModel.mechanicData().mechanic.condition
                    mechanicsViewModel.progressEvent.value = null
                    conditionShown = true
                }

                // Once graded, every rebuild shows the result again, using the counts stored in
                // the view model.
                if (viewModel.isChecked) {
                    showResult(
                        viewModel.rightAnswersCount, viewModel.answersCount,
                        viewModel.mechanicData().mechanic.acceptability, true
                    )
                }
            }
        }

        // Grades only once: isChecked is set at the end of the first pass, so every later call
        // goes to trackAnswer.
        mechanicsViewModel.onCancel = {
            if (!viewModel.isChecked) {
                val answerArray = arrayListOf<AnswerItemSchema>()
                viewModel.rightAnswersCount = 0
                // Each slot is scored by comparing its answerId with the answerId of the option
                // dropped into it.
                viewModel.entity.answers.forEachIndexed { index, entity ->
                    try {
                        // For a slot with droppedId -1 this lookup throws. The catch then sends an
                        // ERROR event, and that slot gets neither a new state nor an entry in
                        // answerArray.
                        val answerId = viewModel.entity.options[entity.droppedId].answerId
                        val isRight = answerId == entity.answerId

                        answerArray.add(AnswerItemSchema(true, isRight,  entity.answerId, entity.id))

                        if (answerId == entity.answerId) {
                            viewModel.rightAnswersCount++
                            entity.state = ImageOrderViewModel.ImageOrderItemStates.ANSWER_RIGHT
                        } else entity.state = ImageOrderViewModel.ImageOrderItemStates.ANSWER_WRONG
                    } catch (exception: Exception) {
                        viewModel.trackEvent(
                            EventTrackRequestBody(
                                eventName = EventName.ERROR.stringValue,
                                eventPayload = EventPayload(errorDescription = exception.message + viewModel.mechanicData())
                            )
                        )
                    }
                }

                // Options left unused are disabled so that nothing more can be moved after
                // grading.
                viewModel.entity.options.filter { it.state == ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED }
                    .forEach { it.state = ImageOrderViewModel.ImageOrderItemStates.DISABLED }

                viewModel.isChecked = true
                // The counts are copied into correctCount and totalCount before the answers are
                // sent and the views are refreshed.
                viewModel.correctCount = viewModel.rightAnswersCount
                viewModel.totalCount = viewModel.answersCount
                viewModel.sendAnswers(answerArray)
                viewModel.notifyUpdate()
            } else
                mechanicsViewModel.trackAnswer(viewModel.answerResult())
        }
    }
}
