package db

import com.dalnolor.haby.android.data.repository.ReportingRepository

/**
 * Sends the learner's rating of a level (POST level-rate).
 */
class LessonProgressUseCase(val repository: ReportingRepository)
