package app.bridge

import com.dalnolor.haby.android.data.networking.model.PurchaseProductRequest
import com.dalnolor.haby.android.data.repository.PurchaseRepository

/**
 * Buys an item with gems (POST purchase-item).
 */
class PurchaseGemsUseCase(val repository: PurchaseRepository) {
    suspend fun purchaseItem(item: PurchaseProductRequest) = repository.api.purchaseItem(item)
}
