package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.ReportingRepository
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * ReportingRepository needs a SessionRepository resolved from the same scope. The parameters
 * argument is unused.
 */
internal object ReportingRepositoryDefinition : Function2<Scope, mg.a, ReportingRepository> {
    override fun invoke(scope: Scope, parameters: mg.a): ReportingRepository {
        return ReportingRepository(sessionRepository = scope.get())
    }
}
