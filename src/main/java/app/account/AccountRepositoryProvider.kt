package app.account

import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import repository.AccountRepository

/**
 * The lottery's use case: draws the learner's prizes, which the server credits to the account.
 */
class AccountRepositoryProvider(val accountRepository: AccountRepository) {
    suspend operator fun invoke() = (accountRepository as AccountRepositoryImpl).accountApi.getLottery()
}
