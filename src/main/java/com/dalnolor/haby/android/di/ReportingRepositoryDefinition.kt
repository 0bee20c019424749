package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.ReportingRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ReportingRepository needs the ReportingAPI resolved from the same scope. The parameters
 * argument is unused.
 */
internal object ReportingRepositoryDefinition : Function2<Scope, DefinitionParameters, ReportingRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportingRepository {
        return ReportingRepository(scope.get())
    }
}
