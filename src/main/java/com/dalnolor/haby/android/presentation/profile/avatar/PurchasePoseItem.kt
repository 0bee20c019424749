/*
 * Buys a pose avatar item and makes it the current avatar. If the purchase API reports failure,
 * errorState gets the server message and the function returns before anything else changes. On
 * success it sends the new avatar to the account API, deducts the price from the cached coins,
 * reloads the product list, stores the avatar locally, clears avatarsState and tracks a
 * HABY_POSE_CHOOSE event.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.PurchaseProductRequest
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.EventName

suspend fun ChooseAvatarViewModel.purchasePoseItem(
    item: AvatarItemSchema,
    poseId: Int
) {
    val userData = userDataStorage
    // Read before the purchase, so the event reports the balance from before the price was taken.
    // If it is null, the event sends the text null.
    val previousCoins = userData.statistics.value?.coins?.value
    val response = purchaseAvatarUseCase.repository.api.purchaseAvatar(
        PurchaseProductRequest(item.productId)
    )
    if (!response.success) {
        errorState.value = response.message
        return
    }
    // The cast requires the repository of setAvatarUseCase to be an AccountRepositoryImpl.
    val accountRepository = setAvatarUseCase.repository as AccountRepositoryImpl
    val newAvatar = AvatarSchema(poseId, item.id, item.url)
    accountRepository.accountApi.setAvatar(newAvatar)

    val userData1 = userDataStorage
    val statistics = userData1.statistics
    val currentCoins = statistics.value?.coins
    if (currentCoins != null) {
        val newCoins = currentCoins.value - item.price
        userData1.statistics.value?.coins?.value = newCoins
        statistics.value = statistics.value
    }
    val newChecklistItems = getAvatarProductsUseCase.repository.api.getAvatarProducts()
    userData1.avatars = newChecklistItems
    userData1.avatar.value = AvatarSchema(poseId, item.id, item.url)
    avatarsState.value = null
    val params = EventPayload(
        numberOfCoins = previousCoins.toString(),
        colorId = poseId,
        poseId = item.id,
        price = item.price,
        proStatus = if (userDataStorage.isPro()) "active" else "not active"
    )
    trackEvent(EventTrackRequestBody(eventName = EventName.HABY_POSE_CHOOSE.stringValue, eventPayload = params))
}
