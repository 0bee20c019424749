package content

import com.dalnolor.haby.android.data.repository.GameRepository

/**
 * A game's description, benefits and levels (GET game-description).
 */
class ApiHolder(val repository: GameRepository)
