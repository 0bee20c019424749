package com.dalnolor.haby.android.di

import app.account.AccountLocator
import accountdata.AccountRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle7 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        // Returned as Any, so callers cast to AccountLocator; a new one is constructed on every
        // call.
        return AccountLocator(scope.b(null, AccountRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle7()
    }
}
