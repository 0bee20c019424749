/*
 * Supplies an AdEvent2 on each call by resolving it from the Koin scope.
 */
package com.dalnolor.haby.android.data.networking.retrofit

import events.AdEvent2

import org.koin.core.scope.Scope

class AdEvent2Provider(private val scope: Scope) : () -> AdEvent2 {
    override operator fun invoke(): AdEvent2 = scope.get()
}
