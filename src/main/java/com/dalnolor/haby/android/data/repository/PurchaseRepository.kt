/*
 * Holds a PurchaseAPI for callers to reach, adding no logic.
 */
package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.PurchaseAPI

class PurchaseRepository(val api: PurchaseAPI)
