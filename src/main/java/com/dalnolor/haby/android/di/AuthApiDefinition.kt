package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.api.AuthAPI
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import network.NetworkConfig
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds its own OkHttpClient for AuthAPI instead of resolving one from the scope. The parameters
 * argument is ignored.
 */
internal object AuthApiDefinition : Function2<Scope, mg.a, AuthAPI> {
    override fun invoke(scope: Scope, parameters: mg.a): AuthAPI {
        val context = m_2.a(scope)

        val okHttpClient = OkHttpClient.Builder().apply {
            h = true
            i = true
            k = NetworkConfig.cache()
            // 20000 milliseconds is a 20-second limit.
            d(20000L, TimeUnit.MILLISECONDS)
            c(TimeUnit.MILLISECONDS)
            b(NetworkConfig.interceptor())
            a(NetworkConfig.networkInterceptor())
        }.build()

        // The base URL is read from string resources when the API is created.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .client(okHttpClient)
            .addConverterFactory(NetworkConfig.gsonConverterFactory())
            .build()
            .create(AuthAPI::class.java)
    }
}
