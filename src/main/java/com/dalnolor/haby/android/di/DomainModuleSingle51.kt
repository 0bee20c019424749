/*
 * Creates a FeedbackRemoteSource for Koin, passing it the ReportingRepository that the calling
 * scope resolves.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.ReportingRepository
import db.FeedbackRemoteSource
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle51 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        return FeedbackRemoteSource(scope.get(ReportingRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle51()
    }
}
