/*
 * Refetches avatar products into userDataStorage, then clears purchaseState on the view model.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

suspend fun ChooseAvatarViewModel.reloadAvatarProducts() {
    val newChecklistItems = getAvatarProductsUseCase.repository.api.getAvatarProducts()
    userDataStorage.avatars = newChecklistItems
    purchaseState.value = null
}
