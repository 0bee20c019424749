package com.dalnolor.haby.android.presentation.profile.avatar

import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.account.AccountSettingsHolder
import app.bridge.PurchaseRepositoryHolder
import app.bridge.AvatarSourceUseCase
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.data.networking.model.AvatarSchema

/**
 * All four states carry Any payloads, so observers have to check and cast the value themselves.
 */
class ChooseAvatarViewModel(
    val setAvatarUseCase: AccountSettingsHolder,
    val getAvatarProductsUseCase: PurchaseRepositoryHolder,
    val purchaseAvatarUseCase: AvatarSourceUseCase,
    val userDataStorage: UserPreferences
) : BaseViewModel() {
    val avatarsState: SingleLiveEvent<Any> = SingleLiveEvent()
    val productsState: SingleLiveEvent<Any> = SingleLiveEvent()
    val purchaseState: SingleLiveEvent<Any> = SingleLiveEvent()
    val errorState: SingleLiveEvent<Any> = SingleLiveEvent()

    /** Loads the colours and their poses, with what the user owns (GET avatar-products). */
    fun getAvatarProducts() = runAsync({ reloadAvatarProducts() })

    /** Saves the chosen colour and pose as the user's avatar (POST auth/me/avatar). */
    fun setAvatar(avatar: AvatarSchema) = runAsync({ setAvatarItem(avatar) })

    /** Buys a colour with coins (POST purchase-avatar). */
    fun purchaseColor(item: AvatarItemSchema) = runAsync({ purchaseColorItem(item) })

    /** Buys a pose of the colour colorId with coins and saves it as the avatar. */
    fun purchasePose(item: AvatarItemSchema, colorId: Int) = runAsync({ purchasePoseItem(item, colorId) })
}
