package app.account

import com.dalnolor.haby.android.data.networking.model.ProStatusRequest
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import repository.AccountRepository

/**
 * Tells the server whether the learner's subscription is active.
 */
class AccountDataHolder(val accountRepository: AccountRepository) {
    suspend fun setProStatus(request: ProStatusRequest) = (accountRepository as AccountRepositoryImpl).accountApi.setProStatus(request)
}
