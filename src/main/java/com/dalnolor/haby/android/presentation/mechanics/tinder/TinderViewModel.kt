package com.dalnolor.haby.android.presentation.mechanics.tinder

import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.android.data.mechanics.model.TinderItemEntity
import com.dalnolor.haby.android.data.mechanics.model.TinderMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import com.yuyakaido.android.cardstackview.Direction

class TinderViewModel : BaseMechanicsViewModel() {

    /**
     * The parsed data is cast to TinderMechanicEntity, so another type throws. A null parse goes
     * to errorEvent.k and leaves entity unset.
     */
    override fun onEvent(questionEntity: QuestionEntity) {
        parseQuestionEntity(questionEntity)?.let { data ->
            entity = data as TinderMechanicEntity

            // One answer is required per item.
            counterRequired = entity.items.size
            onEntityLoaded()
        } ?: errorEvent.postValue(null)
    }

    lateinit var entity: TinderMechanicEntity

    /** The cards to sort, the cards sorted so far, and those sorted into the right bin. */
    var counterRequired = 0
    var answeredCount = 0
    var currentRightAnswersCounter = 0
    var isEnd = false
    val rightAnswersCount get() = currentRightAnswersCounter
    val questionsCount get() = counterRequired
    val isSuccess get() = isAcceptable()

    /** The top card went to the left (0) or right (1) bin: whether that is its bin. */
    fun checkTinderAnswer(binIndex: Int) = checkSwipeAnswer(if (binIndex == 0) Direction.Left else Direction.Right, answeredCount)

    /** The next card is on top. */
    fun onAnswer() {
        answeredCount++
    }

    /** Every card is sorted: the right share of them is the answer, and it is sent. */
    fun onEnd() {
        isEnd = true
        correctCount = currentRightAnswersCounter
        totalCount = counterRequired
        sendAnswer(entity.items.map { AnswerItemSchema(true, it.isCorrect, it.answerId) })
    }


    /**
     * Left must match bins[0] and Right bins[1]; any other direction is wrong.
     */
    fun checkSwipeAnswer(direction: Direction, index: Int): Boolean {
        if ((direction == Direction.Left && (entity.items[index] as TinderItemEntity).answerPayload.id == (entity as TinderMechanicEntity).options.bins[0].id) ||
            (direction == Direction.Right && (entity.items[index] as TinderItemEntity).answerPayload.id == (entity as TinderMechanicEntity).options.bins[1].id)
        ) {
            // An item is counted only on its first right answer, so repeat swipes don't inflate
            // the counter.
            if ((entity.items[index] as TinderItemEntity).isCorrect.not()) {
                (entity.items[index] as TinderItemEntity).isCorrect = true
                currentRightAnswersCounter++
            }
            return true
        }
        return false
    }
}
