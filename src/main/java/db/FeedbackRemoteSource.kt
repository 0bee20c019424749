package db

import com.dalnolor.haby.android.data.repository.ReportingRepository

/**
 * Sends the learner's feedback on a level (POST level-feedback).
 */
class FeedbackRemoteSource(val repository: ReportingRepository)
