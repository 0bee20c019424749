/*
 * Creates the Retrofit implementation of GameAPI on request from the dependency scope. The OkHttp
 * setup, base URL resource and converter match the account API factory, so both APIs talk to the
 * same host with the same timeouts and interceptors. Changing one factory without the other makes
 * them diverge. The definition parameters are ignored.
 */
package com.dalnolor.haby.android.di

import android.content.Context
import com.dalnolor.haby.android.data.networking.api.GameAPI
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import network.NetworkConfig
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import retrofit2.Retrofit

internal class GameApiFactory :
    Lambda<GameAPI>(2),
    Function2<Scope, DefinitionParameters, GameAPI> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GameAPI {
        val context: Context = scope.androidContext()
        val builder = OkHttpClient.Builder()
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        builder.cache(NetworkConfig.cache())
        val unit = TimeUnit.MILLISECONDS
        // Read and connect timeouts are each 20000 ms, which is 20 seconds; the unit comes from
        // the line above.
        builder.readTimeout(20000L, unit)
        builder.connectTimeout(20000L, unit)
        builder.addInterceptor(NetworkConfig.interceptor())
        builder.addNetworkInterceptor(NetworkConfig.networkInterceptor())
        // Each invoke builds a new OkHttpClient from a fresh builder, so this client gets its own
        // connection pool.
        val client = builder.build()
        // 2132017310 is the string resource holding the API base URL
        return Retrofit.Builder().baseUrl(context.getString(2132017310)).client(client)
            .addConverterFactory(NetworkConfig.converterFactory()).build().create(GameAPI::class.java)
    }

    companion object {
        @JvmField
        val INSTANCE = GameApiFactory()
    }
}
