/*
 * Supplies Retrofit's Gson converter factory to Koin. create() with no argument uses a default
 * Gson, and each invoke returns a new factory.
 */
package com.dalnolor.haby.android.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

internal object GsonConverterFactoryDefinition : Function2<Scope, DefinitionParameters, GsonConverterFactory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GsonConverterFactory {
        return GsonConverterFactory.create()
    }
}
