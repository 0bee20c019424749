package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.MechanicImagesRepository
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates MechanicImagesRepository from scope.androidContext() with no other dependencies. The parameters
 * argument is unused.
 */
internal object MechanicImagesRepositoryDefinition : Function2<Scope, DefinitionParameters, MechanicImagesRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MechanicImagesRepository {
        return MechanicImagesRepository(scope.androidContext())
    }
}
