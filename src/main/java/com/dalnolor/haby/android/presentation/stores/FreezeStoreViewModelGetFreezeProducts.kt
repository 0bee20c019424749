package com.dalnolor.haby.android.presentation.stores

import kotlin.collections.i0_2

/**
 * Suspends until the freeze product is fetched, then emits it.
 */
internal suspend fun FreezeStoreViewModel.getFreezeProducts() {
  selectedFreezeItem.emit(
    i0_2.F(getFreezeProductUseCase.getFreezeProduct())
  )
}
