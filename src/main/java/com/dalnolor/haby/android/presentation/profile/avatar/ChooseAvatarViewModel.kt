package com.dalnolor.haby.android.presentation.profile.avatar

import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.account.AccountSettingsHolder
import app.bridge.PurchaseRepositoryHolder
import app.bridge.AvatarSourceUseCase
import app.prefs.UserPreferences

/**
 * All four states carry Any payloads, so observers have to check and cast the value themselves.
 */
class ChooseAvatarViewModel(
    private val setAvatarUseCase: AccountSettingsHolder,
    private val getAvatarProductsUseCase: PurchaseRepositoryHolder,
    private val purchaseAvatarUseCase: AvatarSourceUseCase,
    private val userDataStorage: UserPreferences
) : BaseViewModel() {
    val avatarsState: SingleLiveEvent<Any> = SingleLiveEvent()
    val productsState: SingleLiveEvent<Any> = SingleLiveEvent()
    val purchaseState: SingleLiveEvent<Any> = SingleLiveEvent()
    val errorState: SingleLiveEvent<Any> = SingleLiveEvent()
}
