/*
 * Buys a color avatar item for ChooseAvatarViewModel. If the purchase API reports failure, the
 * server message goes into errorState and nothing else changes. On success it deducts the price
 * from the cached coins, reloads the avatar product list into userDataStorage and clears
 * avatarsState.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.data.networking.model.PurchaseProductRequest

suspend fun ChooseAvatarViewModel.purchaseColorItem(item: AvatarItemSchema) {
    val response = purchaseAvatarUseCase.repository.api.purchaseAvatar(
        PurchaseProductRequest(item.productId)
    )
    if (!response.success) {
        errorState.value = response.message
        return
    }
    val userData = userDataStorage
    val statistics = userData.statistics
    val currentCoins = statistics.value?.coins?.value
    if (currentCoins != null) {
        // With 120 coins and a price of 50, the cached count becomes 70. If no coin count is
        // cached, no deduction is made.
        val newCoins = currentCoins - item.price
        userData.statistics.value?.coins?.value = newCoins
        statistics.value = statistics.value
    }
    val newChecklistItems = getAvatarProductsUseCase.repository.api.getAvatarProducts()
    userData.avatars = newChecklistItems
    avatarsState.value = null
}
