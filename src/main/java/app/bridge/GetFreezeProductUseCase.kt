/*
 * A single suspend call is forwarded straight to the repository's api, with no mapping of the
 * result.
 */
package app.bridge

import com.dalnolor.haby.android.data.repository.PurchaseRepository

/**
 * The streak-freeze products (GET freeze-product).
 */
class GetFreezeProductUseCase(val repository: PurchaseRepository) {
    suspend fun getFreezeProduct() = repository.api.getFreezeProduct()
}
