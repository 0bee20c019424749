/*
 * Supplies PurchaseAPI to Koin. The Android context from the scope provides the base URL string,
 * and a newly built OkHttpClient with NetworkConfig's cache, interceptors and converter backs the
 * Retrofit proxy.
 */
package com.dalnolor.haby.android.di

import android.content.Context
import com.dalnolor.haby.android.data.networking.api.PurchaseAPI
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import network.NetworkConfig

internal object PurchaseApiDefinition : Function2<Scope, DefinitionParameters, PurchaseAPI> {

    override fun invoke(scope: Scope, params: DefinitionParameters): PurchaseAPI {
        // Koin must have been started with an Android context, or this lookup fails.
        val context: Context = scope.androidContext()
        val builder = OkHttpClient.Builder()
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        builder.cache(NetworkConfig.cache())
        val unit = TimeUnit.MILLISECONDS
        builder.readTimeout(20000L, unit)
        builder.connectTimeout(20000L, unit)
        // Application interceptors run once per call, before the cache and redirects are handled.
        builder.addInterceptor(NetworkConfig.interceptor())
        builder.addNetworkInterceptor(NetworkConfig.networkInterceptor())
        val client = builder.build()
        return Retrofit.Builder().baseUrl(context.getString(2132017310)).client(client)
            .addConverterFactory(NetworkConfig.converterFactory()).build().create(PurchaseAPI::class.java)
    }
}
