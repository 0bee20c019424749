package com.dalnolor.haby.android.presentation.mechanics.roaming_capture

import com.dalnolor.haby.android.data.mechanics.model.RoamingCaptureEntity
import com.dalnolor.haby.android.data.mechanics.model.RoamingCaptureMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import com.dalnolor.haby.android.util.SingleLiveEvent

class RoamingCaptureViewModel : BaseMechanicsViewModel() {

    val eventSource = SingleLiveEvent<Unit?>()

    /**
     * Fallback used when the entity gives a time limit of 0.
     */
    var timeLimit = 10

    lateinit var entity: RoamingCaptureMechanicEntity

    lateinit var correctItem: RoamingCaptureEntity

    /** The spawned items that were right, and how many of them were caught; the counter redraws on countersUpdated. */
    var spawnedCorrectCount = 0
    var capturedCount = 0
    val countersUpdated = SingleLiveEvent<Unit?>()
    var isGameOver = false
    val correctEntity get() = correctItem
    val mechanicEntity get() = entity

    /** The timer's tap shows the counters again. */
    fun emitProgress(isTimerRunning: Boolean, force: Boolean) = countersUpdated.postValue(null)

    /** The catch ends: the caught share of the right items spawned is the answer, and it is sent. */
    fun finishMechanic() {
        correctCount = capturedCount
        totalCount = spawnedCorrectCount
        sendAnswer()
    }


    override fun onEvent(questionEntity: QuestionEntity) {

        val entity = extractEntity<RoamingCaptureMechanicEntity>(questionEntity)

        if (entity != null) {

            this.entity = entity

            timeLimit = if (this.entity.timeLimit == 0) timeLimit else this.entity.timeLimit

            // Throws if no item is marked correct, so every entity must contain at least one
            // correct item; the first one found is used.
            correctItem = this.entity.items.firstOrNull { it.isCorrect }!!

            // Fires once with no payload before the state update.
            eventSource.value = null

            updateState()
        } else {
            errorEvents.value = null
        }
    }


}
