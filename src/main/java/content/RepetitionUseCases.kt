package content

import com.dalnolor.haby.android.data.repository.GameRepository

/**
 * Spaced repetition: the practice session, its completion and banning a question from it.
 */
class RepetitionUseCases(val repository: GameRepository)
