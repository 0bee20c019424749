/*
 * Builds an AccountLocator for the Koin container around the scope's AccountRepository.
 */
package com.dalnolor.haby.android.di

import app.account.AccountLocator
import repository.AccountRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

/**
 * Arity 2 on Lambda mirrors Function2, letting Koin call invoke with its scope and parameters;
 * only the scope is read.
 */
internal class DomainModuleSingle7 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        return AccountLocator(scope.get(AccountRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle7()
    }
}
