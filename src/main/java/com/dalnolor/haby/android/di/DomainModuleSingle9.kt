/*
 * Creates an AccountValidator for Koin, wiring in the AccountRepository resolved from the given
 * scope.
 */
package com.dalnolor.haby.android.di

import app.account.AccountValidator
import repository.AccountRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle9 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        // Each call constructs a new validator; whether callers share one depends on how the
        // container registered this factory.
        return AccountValidator(scope.get(AccountRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle9()
    }
}
