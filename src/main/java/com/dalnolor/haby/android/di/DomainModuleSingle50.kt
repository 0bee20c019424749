/*
 * Supplies a GameRepository to the Koin container, built from the ReportingRepository resolved in
 * the requesting scope.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.ReportingRepository
import db.GameRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as KoinScopeParams
import org.koin.core.scope.Scope

internal class DomainModuleSingle50 : Lambda<Any>(2), Function2<Scope, KoinScopeParams, Any> {
    /**
     * The params argument is ignored; if the scope has no ReportingRepository definition, Koin's
     * get throws and nothing is built.
     */
    override operator fun invoke(scope: Scope, params: KoinScopeParams): Any {
        return GameRepository(scope.get(ReportingRepository::class))
    }

    companion object {
        @JvmField
        val instance = DomainModuleSingle50()
    }
}
