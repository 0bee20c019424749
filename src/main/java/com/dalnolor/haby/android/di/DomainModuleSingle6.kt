package com.dalnolor.haby.android.di

import app.account.AccountStateHolder
import accountdata.AccountRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle6 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        // Each invoke builds a fresh AccountStateHolder from b's result for
        // AccountRepository::class with a null first argument.
        return AccountStateHolder(scope.b(null, AccountRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle6()
    }
}
