/*
 * Builds the Retrofit ReportingAPI in two steps: an OkHttp client gets redirects, cache, timeouts
 * and interceptors from NetworkConfig, then Retrofit binds that client to the base URL from
 * resources and generates the interface.
 */
package com.dalnolor.haby.android.di

import android.content.Context
import network.NetworkConfig
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.api.ReportingAPI
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ReportingApiFactory : (Scope, InjectionParameters) -> ReportingAPI {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ReportingAPI {
        val context: Context = scope.androidContext()

        val builder = OkHttpClient.Builder()
        builder.followRedirects(true)
        builder.followSslRedirects(true)

        builder.cache(NetworkConfig.cache())
        // 20000 ms gives 20 seconds for both reading and connecting.
        builder.readTimeout(20000L, TimeUnit.MILLISECONDS)
        builder.connectTimeout(20000L, TimeUnit.MILLISECONDS)
        // The application interceptor runs once per call, while the network interceptor also sees
        // each redirect hop and is skipped for cached responses.
        builder.addInterceptor(NetworkConfig.interceptor())
        builder.addNetworkInterceptor(NetworkConfig.networkInterceptor())

        val coprocessClient = builder.build()
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_android_api_url))
            .client(coprocessClient)
            .addConverterFactory(NetworkConfig.converterFactory())
            .build()
            .create(ReportingAPI::class.java)
    }
}
