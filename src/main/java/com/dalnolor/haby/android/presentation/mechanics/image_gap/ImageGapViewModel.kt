/*
 * Holds the image-gap exercise state. It takes the ImageGapsMechanicEntity from a question, looks
 * up its source picture in imageCache and cuts a square tile for every option. It then moves
 * options into answer slots on drop or tap. handleDrop looks up options and answers by using the
 * id as the list index. The crop helpers read the sourceImage and entity that onEvent sets, so
 * onEvent must run first.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_gap

import android.graphics.Bitmap
import com.dalnolor.haby.android.data.mechanics.model.ImageGapItemEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageGapsMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import kotlin.random.Random

class ImageGapViewModel : BaseMechanicsViewModel() {
    lateinit var entity: ImageGapsMechanicEntity
    var answerCount = 0
    var isAnswered = false


    var sourceImage: Bitmap? = null

    /**
     * These states are shared by options and answer slots, and ImageGapItem maps each one to its
     * look and handlers.
     */
    enum class ImageGapItemStates{
        ANSWER_EMPTY,
        ANSWER_RIGHT,
        ANSWER_WRONG,
        ANSWER_UNCHECKED,
        OPTION_ENABLED,
        OPTION_DISABLED,
        DISABLED
    }

    override fun onEvent(questionEntity: QuestionEntity) {
        val mechanicEntity = mechanicEntity(questionEntity) as ImageGapsMechanicEntity?
        val errors = errorEvents
        if (mechanicEntity == null) {
            errors.value = null
            return
        }
        entity = mechanicEntity
        answerCount = mechanicEntity.answers.size
        // Bitmaps are only read from the cache here; a miss posts null to errorEvents and no
        // options are cropped.
        val image = imageCache().bitmaps[mechanicEntity.imageUrl]
        sourceImage = image
        if (image == null) {
            errors.value = null
        }else {
            for (option in entity.options) {
                // A failed crop is posted to errorEvents and the loop goes on to the next option,
                // which keeps whatever image it had before.
                try {
                    option.image = Bitmap.createBitmap(image, getCropX(option),
                        getCropY(option), getPayloadSize(option),
                        getPayloadSize(option))
                } catch (e: Exception) {
                    errors.value = e
                }
            }
            layoutOptions()
        }
    }


    /**
     * Options without a payload borrow the first answer's size so that their tiles match the
     * answer tiles; this requires answers to be non-empty.
     */
    fun getPayloadSize(entity: ImageGapItemEntity): Int{
        if (entity.imageGapItemAnswerPayload == null) {
            return this.entity.answers[0].imageGapItemAnswerPayload!!.size
        } else{
            return entity.imageGapItemAnswerPayload!!.size
        }
    }

    /**
     * With a payload, locationX is the centre of the tile: locationX 150 and size 100 give x 100.
     * Without one, x is random from 0 up to but not including width minus size, for example 0 to
     * 299 for width 400 and size 100.
     */
    fun getCropX(entity: ImageGapItemEntity): Int{
        if (entity.imageGapItemAnswerPayload == null) {
            return Random.nextInt(sourceImage!!.width -
                    this.entity.answers[0].imageGapItemAnswerPayload!!.size)
        } else{
            return entity.imageGapItemAnswerPayload!!.locationX - entity.imageGapItemAnswerPayload!!.size / 2
        }
    }

    /**
     * Applies the same rule on the vertical axis, using locationY and the source height.
     */
    fun getCropY(entity: ImageGapItemEntity): Int{
        if (entity.imageGapItemAnswerPayload == null) {
            return Random.nextInt(sourceImage!!.height -
                    this.entity.answers[0].imageGapItemAnswerPayload!!.size)
        } else{
            return entity.imageGapItemAnswerPayload!!.locationY - entity.imageGapItemAnswerPayload!!.size / 2
        }
    }

    /**
     * On a drop onto an empty answer, the option at droppedId is disabled and its image is copied
     * into the answer at the slot's id. Otherwise the item is an option being placed into the
     * first empty answer. Either way, ids must equal positions in the lists.
     */
    fun handleDrop(imageGapItemEntity: ImageGapItemEntity) {
        if (imageGapItemEntity.state == ImageGapItemStates.ANSWER_EMPTY){
            entity.options[imageGapItemEntity.droppedId].state =
                ImageGapViewModel.ImageGapItemStates.OPTION_DISABLED
            entity.answers[imageGapItemEntity.id].state =
                ImageGapViewModel.ImageGapItemStates.ANSWER_UNCHECKED
            entity.answers[imageGapItemEntity.id].image = entity.options[imageGapItemEntity.droppedId].image
        }
        else{
            val firstOrNull = entity.answers
                .find { it.state == ImageGapItemStates.ANSWER_EMPTY }
            // When no empty slot is left, it returns without changing anything and without calling
            // notifyUpdate.
            firstOrNull ?: return
            firstOrNull.droppedId = imageGapItemEntity.id
            firstOrNull.state = ImageGapItemStates.ANSWER_UNCHECKED
            firstOrNull.image = imageGapItemEntity.image
            entity.options[imageGapItemEntity.id].state =
                ImageGapViewModel.ImageGapItemStates.OPTION_DISABLED
        }
        notifyUpdate()
    }
}
