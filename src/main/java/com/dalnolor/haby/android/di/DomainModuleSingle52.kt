/*
 * Produces a LessonProgressUseCase for the Koin container from the scope's ReportingRepository.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.ReportingRepository
import db.LessonProgressUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

/**
 * Lambda arity 2 matches Function2, so Koin can invoke it with a scope and definition parameters;
 * the parameters go unused.
 */
internal class DomainModuleSingle52 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        return LessonProgressUseCase(scope.get(ReportingRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle52()
    }
}
