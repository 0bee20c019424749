package app.bridge

import com.dalnolor.haby.android.data.repository.PurchaseRepository

/**
 * Earns gems for a watched ad (GET gem-for-ads).
 */
class GemsForAdsUseCase(val repository: PurchaseRepository)
