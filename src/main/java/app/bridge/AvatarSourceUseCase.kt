package app.bridge

import com.dalnolor.haby.android.data.repository.PurchaseRepository

/**
 * Buys an avatar colour or pose with coins (POST purchase-avatar).
 */
class AvatarSourceUseCase(val repository: PurchaseRepository)
