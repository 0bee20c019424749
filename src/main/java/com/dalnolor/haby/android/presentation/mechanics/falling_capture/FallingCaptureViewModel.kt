package com.dalnolor.haby.android.presentation.mechanics.falling_capture

import com.dalnolor.haby.android.data.mechanics.model.FallingCaptureEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import com.dalnolor.haby.android.data.mechanics.model.FallingCaptureMechanicEntity
import com.dalnolor.haby.android.util.SingleLiveEvent
import java.util.LinkedList

class FallingCaptureViewModel : BaseMechanicsViewModel() {
    lateinit var entity: FallingCaptureMechanicEntity
    val resultEvent = SingleLiveEvent<Any>()
    var timeLimit = 10
    var goal = 5
    var wrongAnswerPenalty = 5
    var spawnIntervalMs = 1000

    lateinit var itemQueue: LinkedList<FallingCaptureEntity>
    lateinit var correctEntity: FallingCaptureEntity

    /** The goal, the right items to catch: the result shows and sends the caught ones out of it. */
    var targetScore = 0
    var finished = false
    val itemsQueue get() = itemQueue

    fun getMechanic() = entity
    fun getCorrectItem() = correctEntity
    fun isCorrectAnswer() = isAcceptable()

    /** An item was caught: a right one counts. */
    fun onNext(item: FallingCaptureEntity) {
        if (item.isCorrect) correctCount++
    }

    /** The round ends as it stands. */
    fun onResultAction() {
        finished = true
        refresh()
    }

    /** Sends the right items caught, out of the goal, as the answer. */
    fun trackAnswer() {
        totalCount = targetScore
        sendAnswer()
    }

    /** The items are queued: the round can be drawn. */
    fun startSpawning() = onQuestionLoaded()


    override fun onEvent(questionEntity: QuestionEntity) {
        val mechanic = parseEntity<FallingCaptureMechanicEntity>(questionEntity)
        if (mechanic == null) {
            errorEvents.value = null
            return
        }

        entity = mechanic

        // A timeLimit of zero keeps the default of 10.
        timeLimit = mechanic.timeLimit.let { if (it == 0) timeLimit else it }
        val correctEntity = mechanic.items.firstOrNull { it.isCorrect }
        if (correctEntity == null) {
            errorEvents.value = null
            return
        }

        this.correctEntity = correctEntity

        val showCount = mechanic.questionPayload?.mustShowCorrectItems?.takeIf { it > 0 } ?: 10
        // Converts milliseconds to whole seconds by integer division: 2500 gives 2, and values
        // under 1000 give 0.
        wrongAnswerPenalty = mechanic.questionPayload?.wrongAnswerPenalty?.takeIf { it > 0 }?.let { it/1000 } ?: 5
        goal = mechanic.questionPayload?.goal?.takeIf { it > 0 } ?: 5
        targetScore = goal
        totalCount = targetScore
        spawnIntervalMs = mechanic.questionPayload?.objectGeneratingSpeed?.takeIf { it > 0 } ?: 1000

        val items = ArrayList<FallingCaptureEntity>(showCount).apply {
            repeat(showCount) {
                add(correctEntity)
            }
        }

        // With no wrong items, the correct one is used as filler. Example: timeLimit 10 and
        // spawnIntervalMs 500 (clamped to 1) fill up to 7 items. The ten copies of the correct
        // item already exceed that, so nothing is added.
        val incorrectItems = mechanic.items.filter { !it.isCorrect }.toMutableList().ifEmpty { mutableListOf(correctEntity) }
        (timeLimit/(spawnIntervalMs/1000).coerceAtLeast(1)).toInt().let { t->
            while (items.size < t-3) {
                items += incorrectItems.random()
            }
        }
        
        // Shuffled before the three tail items are appended, so those items stay last.
        items.shuffle()
        // The last three items are always taken from the wrong ones.
        repeat(3) {
            items += incorrectItems.random()
        }
        itemQueue = LinkedList(items)

        resultEvent.value = Unit
        startSpawning()
    }

}
