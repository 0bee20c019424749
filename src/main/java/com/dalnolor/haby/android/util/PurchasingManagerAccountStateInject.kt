package com.dalnolor.haby.android.util

import app.account.AccountStateHolder
import org.koin.core.scope.Scope

/**
 * Each call resolves AccountStateHolder from the given Koin scope.
 */
class PurchasingManagerAccountStateInject(private val scope: Scope) : () -> AccountStateHolder {

    override fun invoke(): AccountStateHolder {
        return scope.get(AccountStateHolder::class)
    }
}
