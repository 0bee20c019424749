/*
 * Loads an image text gap question into the inherited columns state and redraws it, or fires the
 * error event when the question holds another kind of entity.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_text_gap

import com.dalnolor.haby.android.data.mechanics.model.ImageTextGapsMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import com.dalnolor.haby.android.presentation.mechanics.columns.ColumnsViewModel

class ImageTextGapViewModel : ColumnsViewModel() {

    override fun onEvent(questionEntity: QuestionEntity) {

        val entity = extractEntity<ImageTextGapsMechanicEntity>(questionEntity)

        if (entity != null) {
            // All three fields are set before updateState, so the redraw sees the new question.
            this.entity = entity
            this.imageBitmap = imageCache[entity.imageUrl]
            this.answerCount = entity.answers.size
            updateState()
        } else {
            errorEvents.value = null
        }
    }
}
