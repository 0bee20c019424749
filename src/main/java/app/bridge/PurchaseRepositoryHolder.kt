/*
 * Holds one PurchaseRepository in a read-only property and adds no behavior.
 */
package app.bridge

import com.dalnolor.haby.android.data.repository.PurchaseRepository

class PurchaseRepositoryHolder(
    val repository: PurchaseRepository
)
