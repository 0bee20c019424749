/*
 * Builds the Retrofit AuthAPI on every invoke. Each call makes a new OkHttp client with the shared
 * cache, interceptors, converter and 20-second timeouts, and reads the base URL from a string
 * resource.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.api.AuthAPI
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import network.NetworkConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AuthApiDefinition : Function2<Scope, DefinitionParameters, AuthAPI> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthAPI {
        val context = scope.androidContext()

        // Redirects are followed, including HTTP to HTTPS hops. Application interceptors run once
        // per call, while network interceptors run for each network request, redirects included.
        val okHttpClient = OkHttpClient.Builder().apply {
            followRedirects(true)
            followSslRedirects(true)
            cache(NetworkConfig.cache())
            // 20000 ms is 20 seconds, used for both read and connect.
            readTimeout(20000L, TimeUnit.MILLISECONDS)
            connectTimeout(20000L, TimeUnit.MILLISECONDS)
            addInterceptor(NetworkConfig.interceptor())
            addNetworkInterceptor(NetworkConfig.networkInterceptor())
        }.build()

        // Retrofit's baseUrl throws if the resolved URL path does not end with a slash.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .client(okHttpClient)
            .addConverterFactory(NetworkConfig.converterFactory())
            .build()
            .create(AuthAPI::class.java)
    }
}
