/*
 * Creates an AnswerRepository for Koin, injecting the ReportingRepository resolved from the
 * requesting scope.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.ReportingRepository
import db.AnswerRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle53 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    /**
     * Each call builds a new AnswerRepository and keeps no reference to it, so any reuse is up to
     * the container.
     */
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        return AnswerRepository(scope.get(ReportingRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle53()
    }
}
