package usecase

import com.dalnolor.haby.android.data.repository.GameRepository

/**
 * A random key fact, or the one with a given id (GET random-keyfact).
 */
class GetKeyfactUseCase(val repository: GameRepository)
