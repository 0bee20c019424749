/*
 * Prepares an appearing capture round from each question event. It converts the question, keeps
 * the previous time limit when the new one is 0, picks the correct item, rebuilds a 6 by 7 grid of
 * cell points, fires stepEvent and refreshes state. A failed conversion posts to errorEvents
 * instead.
 */
package com.dalnolor.haby.android.presentation.mechanics.appearing_capture

import android.graphics.Point
import com.dalnolor.haby.android.data.mechanics.model.AppearingCaptureEntity
import com.dalnolor.haby.android.data.mechanics.model.AppearingCaptureMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import com.dalnolor.haby.android.util.SingleLiveEvent

/**
 * ViewModel for "Appearing item capture" mechanic.
 */
class AppearingCaptureViewModel : BaseMechanicsViewModel() {

    lateinit var entity: AppearingCaptureMechanicEntity
    lateinit var correctItem: AppearingCaptureEntity
    val stepEvent = SingleLiveEvent<Unit>()
    val gridPoints = ArrayList<Point>()
    var timeLimit = 10

    override fun onEvent(questionEntity: QuestionEntity) {
        val mechanicEntity = convertQuestion<AppearingCaptureMechanicEntity>(questionEntity)
        if (mechanicEntity != null) {
            entity = mechanicEntity
            timeLimit = if (entity.timeLimit == 0) timeLimit else entity.timeLimit
            correctItem = entity.items.find { it.isCorrect }!!
            gridPoints.clear()
            // Points are added row by row, with x as the column 0 to 5 and y as the row 0 to 6, so
            // index 7 is Point(1, 1).
            for (i in 0 until 7) {
                for (j in 0 until 6) {
                    gridPoints.add(Point(j, i))
                }
            }
            stepEvent.value = null
            refreshState()
        } else errorEvents.value = null
    }
}
