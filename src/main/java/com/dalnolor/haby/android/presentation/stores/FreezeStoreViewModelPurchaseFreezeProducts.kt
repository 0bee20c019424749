/*
 * Buys the item by its product id, then refreshes statistics, then emits null to pendingState, and
 * each step waits for the one before it.
 */
package com.dalnolor.haby.android.presentation.stores

import com.dalnolor.haby.android.data.networking.model.FreezeItemSchema
import com.dalnolor.haby.android.data.networking.model.PurchaseProductRequest

internal suspend fun FreezeStoreViewModel.purchaseFreezeProducts(
  item: FreezeItemSchema
) {
  purchaseGemsUseCase.purchaseItem(
    PurchaseProductRequest(
      item.productId
    )
  )
  getStatisticUseCase.fetchStatistics()
  pendingState.emit(null)
}
