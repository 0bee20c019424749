package com.dalnolor.haby.android.di

import android.content.Context
import com.dalnolor.haby.android.data.networking.api.GameAPI
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.m_2
import network.NetworkConfig
import network.NetworkSettings
import okhttp3.j0_2
import okhttp3.k0_2
import org.koin.core.scope.Scope
import parameters.DefinitionParameters
import retrofit2.Retrofit

internal class GameApiFactory :
    Lambda<GameAPI>(2),
    Function2<Scope, DefinitionParameters, GameAPI> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GameAPI {
        // The value is discarded; the read makes NetworkSettings initialise before any
        // NetworkConfig call below.
        NetworkSettings.config
        val context: Context = m_2.a(scope)
        val builder = j0_2()
        builder.h = true
        builder.i = true
        builder.k = NetworkConfig.cache()
        val unit = TimeUnit.MILLISECONDS
        // 20000 ms gives 20 seconds.
        builder.d(20000L, unit)
        builder.c(unit)
        builder.b(NetworkConfig.interceptor())
        builder.a(NetworkConfig.networkInterceptor())
        // A fresh client and Retrofit instance per invocation; the base URL must end in '/' or
        // Retrofit's baseUrl() throws.
        val client = k0_2(builder)
        // 2132017310 is the string resource holding the API base URL
        return Retrofit.Builder().baseUrl(context.getString(2132017310)).client(client)
            .addConverterFactory(NetworkConfig.converterFactory()).build().create(GameAPI::class.java)
    }

    companion object {
        @JvmField
        val INSTANCE = GameApiFactory()
    }
}
