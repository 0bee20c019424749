/*
 * Supplies an OkHttp logging interceptor to Koin, created fresh on each invoke.
 */
package com.dalnolor.haby.android.di

import kotlin.jvm.functions.Function2
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HttpLoggingInterceptorDefinition : Function2<Scope, DefinitionParameters, HttpLoggingInterceptor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE logs nothing, so requests and responses pass through unrecorded.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }
}
