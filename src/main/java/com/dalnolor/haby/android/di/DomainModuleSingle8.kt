/*
 * Supplies an AccountObserver to Koin, constructed with the AccountRepository resolved in the
 * calling scope.
 */
package com.dalnolor.haby.android.di

import app.account.AccountObserver
import repository.AccountRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle8 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        return AccountObserver(scope.get(AccountRepository::class))
    }

    companion object {
        /**
         * The factory holds no state, so this one static instance can back every resolution.
         */
        @JvmField
        val instance = DomainModuleSingle8()
    }
}
