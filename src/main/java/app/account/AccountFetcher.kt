/*
 * Loads the account profile through AccountRepositoryImpl.fetchProfile; the cast throws
 * ClassCastException when another repository implementation is supplied.
 */
package app.account

import com.dalnolor.haby.android.data.networking.model.AccountSchema
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import repository.AccountRepository

class AccountFetcher(val accountRepository: AccountRepository) {
    suspend fun loadAccount(): AccountSchema? {
        return (accountRepository as AccountRepositoryImpl).fetchProfile()
    }
}
