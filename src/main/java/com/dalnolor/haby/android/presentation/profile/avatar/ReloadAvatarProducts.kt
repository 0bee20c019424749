package com.dalnolor.haby.android.presentation.profile.avatar

private suspend fun ChooseAvatarViewModel.reloadAvatarProducts() {
    val newChecklistItems = getAvatarProductsUseCase.repository.api.getAvatarProducts()
    userDataStorage.checklistItems = newChecklistItems
    // Stored products are replaced first, then purchaseState is reset to null.
    purchaseState.value = null
}
