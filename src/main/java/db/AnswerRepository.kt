package db

import com.dalnolor.haby.android.data.repository.ReportingRepository

/**
 * Sends the learner's answer to a lesson question (POST answers).
 */
class AnswerRepository(val repository: ReportingRepository)
