/*
 * Emits the first freeze product from the use case into selectedFreezeItem.
 */
package com.dalnolor.haby.android.presentation.stores


internal suspend fun FreezeStoreViewModel.getFreezeProducts() {
  selectedFreezeItem.emit(
    getFreezeProductUseCase.getFreezeProduct().first()
  )
}
