package app.bridge

import com.dalnolor.haby.android.data.repository.PurchaseRepository

/**
 * Uses one of the learner's streak freezes (GET use-freeze).
 */
class StoreSubscriptionUseCase(val repository: PurchaseRepository) {
    suspend fun useFreeze() = repository.api.useFreeze()
}
