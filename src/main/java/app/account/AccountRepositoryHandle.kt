package app.account

import com.dalnolor.haby.android.data.networking.model.ChecklistRequestBody
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import repository.AccountRepository

/**
 * Holds the repository; execute marks a checklist step done or open on the server (POST checklist).
 */
class AccountRepositoryHandle(val accountRepository: AccountRepository) {
    suspend fun execute(body: ChecklistRequestBody) {
        (accountRepository as AccountRepositoryImpl).accountApi.updateChecklistItemChecklist(body)
    }
}
