/*
 * Creates an AccountStateHolder for Koin from the AccountRepository that the requesting scope
 * resolves.
 */
package com.dalnolor.haby.android.di

import app.account.AccountStateHolder
import repository.AccountRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle6 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        // Params are unused; the AccountRepository must be resolvable in this scope or get throws
        // before the holder exists.
        return AccountStateHolder(scope.get(AccountRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle6()
    }
}
