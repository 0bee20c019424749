package db

import com.dalnolor.haby.android.data.repository.ReportingRepository

/**
 * Sends the learner's answer to a game question and gets the next one (POST game-answer).
 */
class GameRepository(val repository: ReportingRepository)
