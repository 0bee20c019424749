/*
 * Holds the image-ordering mechanic's data and places options into answer slots. onEvent loads the
 * entity, records the answer count and calls onEntityLoaded, or posts an error instead. handleDrop
 * then changes option and answer states and calls onAnswersUpdated so the tiles can re-render.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_order

import com.dalnolor.haby.android.data.mechanics.model.ImageOrderItemEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageOrderMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity

class ImageOrderViewModel : BaseMechanicsViewModel() {

    lateinit var entity: ImageOrderMechanicEntity
    var answersCount = 0
    var rightAnswersCount = 0
    var isChecked = false


    enum class ImageOrderItemStates {
        ANSWER_EMPTY, ANSWER_RIGHT, ANSWER_WRONG, ANSWER_UNCHECKED, OPTION_ENABLED, OPTION_DISABLED, DISABLED
    }

    override fun onEvent(questionEntity: QuestionEntity) {
        (getMechanicEntity(questionEntity) as ImageOrderMechanicEntity?)?.let {
            entity = it

            answersCount = entity.answers.size

            onEntityLoaded()
        } ?: run { errorEvents.value = null }

    }

    fun handleDrop(imageOrderItemEntity: ImageOrderItemEntity) {
        if (imageOrderItemEntity.state == ImageOrderItemStates.ANSWER_EMPTY) {
            // Options are indexed by id, so droppedId must be a valid index into options; e.g.
            // droppedId 2 disables options[2] and copies its image into this slot.
            entity.options[imageOrderItemEntity.droppedId].state = ImageOrderItemStates.OPTION_DISABLED
            imageOrderItemEntity.state = ImageOrderItemStates.ANSWER_UNCHECKED
            imageOrderItemEntity.image = entity.options[imageOrderItemEntity.droppedId].image
        } else {
            // Any other item is treated as an option and fills the first empty slot, e.g. with
            // answers [UNCHECKED, EMPTY] option 3 goes into answers[1]. With no empty slot nothing
            // changes and onAnswersUpdated is skipped.
            val answer = entity.answers.firstOrNull { a -> a.state == ImageOrderItemStates.ANSWER_EMPTY } ?: return
            answer.droppedId = imageOrderItemEntity.id
            answer.state = ImageOrderItemStates.ANSWER_UNCHECKED
            answer.image = imageOrderItemEntity.image
            entity.options[imageOrderItemEntity.id].state = ImageOrderItemStates.OPTION_DISABLED
        }
        onAnswersUpdated()
    }
}
