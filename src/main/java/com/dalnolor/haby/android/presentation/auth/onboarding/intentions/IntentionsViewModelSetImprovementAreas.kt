/*
 * Posts the selected improvement areas to the account API as one ImprovementAreasRequest, then
 * sets completion to null.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.networking.model.ImprovementAreasSchema as ImprovementAreaSchema
import com.dalnolor.haby.android.data.networking.model.ImprovementAreasRequest
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.setImprovementAreas(areas: List<ImprovementAreaSchema>) {
    // An empty selection skips the network call, and completion is reset in both cases.
    if (areas.isNotEmpty()) {
        (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
            val request = ImprovementAreasRequest(areas)
            it.accountApi.setImprovementAreas(request)
        }
    }
    this.completion.value = null
}
