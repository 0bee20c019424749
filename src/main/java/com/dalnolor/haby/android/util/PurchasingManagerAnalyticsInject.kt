/*
 * Function object that looks up the PurchaseAPI, aliased here as AnalyticsBridge, from the Koin
 * scope again on each call.
 */
package com.dalnolor.haby.android.util

import com.dalnolor.haby.android.data.networking.api.PurchaseAPI as AnalyticsBridge
import org.koin.core.scope.Scope

class PurchasingManagerAnalyticsInject(private val scope: Scope) : () -> AnalyticsBridge {

    override fun invoke(): AnalyticsBridge {
        return scope.get(AnalyticsBridge::class)
    }
}
