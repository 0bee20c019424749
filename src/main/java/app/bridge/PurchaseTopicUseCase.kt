package app.bridge

import com.dalnolor.haby.android.data.repository.PurchaseRepository

/**
 * Buys a topic with coins (POST purchase-topic).
 */
class PurchaseTopicUseCase(val repository: PurchaseRepository)
