/*
 * Creates the NotificationAPI Retrofit service for Koin. It sets up a separate OkHttpClient with
 * caching, redirect following, 20-second timeouts, and NetworkConfig's converter and interceptors.
 */
package com.dalnolor.haby.android.di

import android.content.Context
import com.dalnolor.haby.android.data.networking.api.NotificationAPI
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import network.NetworkConfig

internal object NotificationApiDefinition : Function2<Scope, DefinitionParameters, NotificationAPI> {

    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationAPI {
        val context: Context = scope.androidContext()
        val builder = OkHttpClient.Builder()
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        builder.cache(NetworkConfig.cache())
        val unit = TimeUnit.MILLISECONDS
        builder.readTimeout(20000L, unit)
        builder.connectTimeout(20000L, unit)
        builder.addInterceptor(NetworkConfig.interceptor())
        // A network interceptor runs for each real network request, redirects included. It is
        // skipped when the response comes from the cache.
        builder.addNetworkInterceptor(NetworkConfig.networkInterceptor())
        val client = builder.build()
        // getString throws Resources.NotFoundException if no string resource has this id.
        return Retrofit.Builder().baseUrl(context.getString(2132017310)).client(client)
            .addConverterFactory(NetworkConfig.converterFactory()).build().create(NotificationAPI::class.java)
    }
}
