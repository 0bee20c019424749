/*
 * Builds a SendReportUseCase for Koin, handing it the ReportingRepository resolved from the
 * calling scope.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.ReportingRepository
import db.SendReportUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle54 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        // The dependency comes from the scope passed in, never from params; an unresolvable
        // ReportingRepository makes get throw.
        return SendReportUseCase(scope.get(ReportingRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle54()
    }
}
