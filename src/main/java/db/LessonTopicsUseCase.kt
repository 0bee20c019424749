package db

import com.dalnolor.haby.android.data.repository.ReportingRepository

/**
 * Sends a topic the learner suggests (POST topic-suggestion).
 */
class LessonTopicsUseCase(val repository: ReportingRepository)
