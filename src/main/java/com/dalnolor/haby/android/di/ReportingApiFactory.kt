package com.dalnolor.haby.android.di

import android.content.Context
import network.NetworkConfig
import network.NetworkSettings
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.api.ReportingAPI
import injection.InjectionParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.internal.m_2
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Every call builds its own HTTP client and Retrofit instance. Nothing here is cached between
 * calls.
 */
internal object ReportingApiFactory : (Scope, InjectionParameters) -> ReportingAPI {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ReportingAPI {
        val settings = NetworkSettings.instance
        val context: Context = m_2.a(scope)

        val builder = OkHttpClient.Builder()
        builder.h = true
        builder.i = true

        builder.k = NetworkConfig.cookieJar()
        // 20000 milliseconds is 20 seconds.
        builder.d(20000L, TimeUnit.MILLISECONDS)
        builder.c(TimeUnit.MILLISECONDS)
        // The auth interceptor is registered through a different builder call than the error
        // interceptor.
        builder.b(NetworkConfig.authInterceptor())
        builder.a(NetworkConfig.errorInterceptor())

        val coprocessClient = OkHttpClient(builder)
        // The base URL comes from a string resource. Retrofit rejects a base URL whose path does
        // not end in a slash.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_android_api_url))
            .client(coprocessClient)
            .addConverterFactory(NetworkConfig.converterFactory())
            .build()
            .create(ReportingAPI::class.java)
    }
}
