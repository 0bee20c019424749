package com.dalnolor.haby.android.presentation.mechanics.image_bins

import com.dalnolor.haby.android.data.mechanics.model.ImageBinsMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity

class ImageBinsViewModel : BaseMechanicsViewModel() {

    /**
     * answerCount starts at 0, and onEvent never resets it.
     */
    var answerCount = 0

    lateinit var entity: ImageBinsMechanicEntity

    override fun onEvent(questionEntity: QuestionEntity) {
        // Without an image-bins entity, a null event is posted and the method returns before
        // postLiveData, leaving entity unassigned.
        entity = mechanicEntityFromQuestion(questionEntity) as ImageBinsMechanicEntity? ?: let {
            errorEvents.value = null
            return
        }

        postLiveData()
    }

    /** The round's score (an average percentage over the bins, out of resultMax), once it is over. */
    var isFinished = false
    var resultScore = 0
    var resultMax = 100

    /** Sends the round's score as the answer. */
    fun trackAnswer() {
        correctCount = resultScore
        totalCount = resultMax
        sendAnswer()
    }

}
