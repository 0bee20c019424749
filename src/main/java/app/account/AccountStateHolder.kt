package app.account

import repository.AccountRepository

/**
 * Reloads the learner's statistics (coins, streak, freezes) into the stored user data.
 */
class AccountStateHolder(val accountRepository: AccountRepository) {
    suspend fun fetchStatistics() = accountRepository.fetchStatistics()

    suspend operator fun invoke() = fetchStatistics()
}
