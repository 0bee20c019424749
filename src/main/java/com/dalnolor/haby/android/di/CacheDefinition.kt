package com.dalnolor.haby.android.di

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import okhttp3.Cache
import org.koin.core.scope.Scope

/**
 * maxSize is in bytes. The cache is stored in the cacheDir of m_2.a(scope).
 */
internal class CacheDefinition(private val maxSize: Long) :
    Function2<Scope, mg.a, Cache> {
    override fun invoke(scope: Scope, parameters: mg.a): Cache {
        val cacheDir = m_2.a(scope).cacheDir
        return Cache(cacheDir, maxSize)
    }
}
