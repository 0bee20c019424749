package content

import com.dalnolor.haby.android.data.repository.GameRepository

/**
 * One game question (GET game-question).
 */
class GameScoreUseCase(val repository: GameRepository)
