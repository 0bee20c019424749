package app.account

import com.dalnolor.haby.android.data.networking.api.AccountAPI
import com.dalnolor.haby.android.data.networking.model.ChecklistRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.AccountRepository

/**
 * Holds the repository; execute updates one checklist item on the server (the update checklist item use case).
 */
class AccountRepositoryHandle(val accountRepository: AccountRepository) : KoinComponent {
    private val api: AccountAPI by inject()

    suspend fun execute(body: ChecklistRequestBody) {
        api.updateChecklistItemChecklist(body)
    }
}
