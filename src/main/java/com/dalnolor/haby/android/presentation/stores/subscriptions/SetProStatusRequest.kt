/*
 * Passes the access level's isActive flag to the view model's userStatusUseCase.setProStatus and
 * discards any exception that call throws, so callers never see a failure.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import com.selnodex.models.SelnodexProfile
import com.dalnolor.haby.android.data.networking.model.ProStatusRequest

internal suspend fun setProStatusRequest(
    viewModel: SubscriptionViewModel,
    state: SelnodexProfile.AccessLevel
) {
    try {
        viewModel.userStatusUseCase.setProStatus(ProStatusRequest(state.isActive))
    } catch (e: Exception) {

    }
}
