/*
 * Produces a LessonTopicsUseCase for the Koin container, wired to the scope's ReportingRepository.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.ReportingRepository
import db.LessonTopicsUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle55 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        return LessonTopicsUseCase(scope.get(ReportingRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle55()
    }
}
