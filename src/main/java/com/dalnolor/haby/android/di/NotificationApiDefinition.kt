package com.dalnolor.haby.android.di

import android.content.Context
import com.dalnolor.haby.android.data.networking.api.NotificationAPI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.internal.m_2
import okhttp3.j0_2
import okhttp3.k0_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import ua.NetworkConfig
import ua.NetworkSettings

/**
 * Koin definition for NotificationAPI, with the same client setup as the Friends and Purchase
 * APIs. Each invoke builds a new client.
 */
internal object NotificationApiDefinition : Function2<Scope, mg.a, NotificationAPI> {

    override fun invoke(scope: Scope, params: mg.a): NotificationAPI {
        val settings: kotlin.c_2 = NetworkSettings.settings
        val context: Context = m_2.a(scope)
        val builder = j0_2()
        builder.h = true
        builder.i = true
        builder.k = NetworkConfig.clientCache()
        val unit = TimeUnit.MILLISECONDS
        // 20000 ms is 20 seconds; the same unit goes to the next call.
        builder.d(20000L, unit)
        builder.c(unit)
        builder.b(NetworkConfig.networkInterceptor())
        builder.a(NetworkConfig.interceptor())
        val client = k0_2(builder)
        // Shares its base URL resource with the Friends and Purchase APIs.
        return Retrofit.Builder().baseUrl(context.getString(2132017310)).client(client)
            .addConverterFactory(NetworkConfig.converterFactory()).build().create(NotificationAPI::class.java)
    }
}
