package com.dalnolor.haby.android.presentation.auth.onboarding.tags

import com.dalnolor.haby.android.data.networking.model.TagRequestBody
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.presentation.custom.StateViewModel

class TagsViewModel : StateViewModel() {
    suspend fun setTags(body: TagRequestBody) = apiRequest {
        (accountSessionHolder.accountRepository as AccountRepositoryImpl)
            .accountApi.setTags(body)
        // The session is updated before the account reload and before dismissEvent closes the
        // popup.
        session.profileTags?.selectedTags = body.tagIds
        accountFetcher.loadAccount()
        dismissEvent.postValue(null)
    }
}
