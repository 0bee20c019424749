package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.MechanicImagesRepository
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.scope.Scope

/**
 * Creates MechanicImagesRepository from m_2.a(scope) with no other dependencies. The parameters
 * argument is unused.
 */
internal object MechanicImagesRepositoryDefinition : Function2<Scope, mg.a, MechanicImagesRepository> {
    override fun invoke(scope: Scope, parameters: mg.a): MechanicImagesRepository {
        return MechanicImagesRepository(m_2.a(scope))
    }
}
