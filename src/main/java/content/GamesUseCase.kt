package content

import com.dalnolor.haby.android.data.repository.GameRepository

/**
 * The games list (GET games).
 */
class GamesUseCase(val repository: GameRepository)
