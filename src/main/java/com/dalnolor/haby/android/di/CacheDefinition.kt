package com.dalnolor.haby.android.di

import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import okhttp3.Cache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * maxSize is in bytes. The cache is stored in the cacheDir of scope.androidContext().
 */
internal class CacheDefinition(private val maxSize: Long) :
    Function2<Scope, DefinitionParameters, Cache> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Cache {
        val cacheDir = scope.androidContext().cacheDir
        return Cache(cacheDir, maxSize)
    }
}
