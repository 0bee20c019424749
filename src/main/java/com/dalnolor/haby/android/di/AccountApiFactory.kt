/*
 * Creates the Retrofit implementation of AccountAPI when the dependency scope asks for one. invoke
 * takes the Android context from the scope and configures an OkHttp client with redirects, the
 * NetworkConfig cache, 20-second timeouts and NetworkConfig's interceptors. It then binds that
 * client and NetworkConfig's converter to the base URL read from resources. The definition
 * parameters are ignored.
 */
package com.dalnolor.haby.android.di

import android.content.Context
import com.dalnolor.haby.android.data.networking.api.AccountAPI
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import network.NetworkConfig
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import retrofit2.Retrofit

internal class AccountApiFactory :
    Lambda<AccountAPI>(2),
    Function2<Scope, DefinitionParameters, AccountAPI> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountAPI {
        val context: Context = scope.androidContext()
        val builder = OkHttpClient.Builder()
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        builder.cache(NetworkConfig.cache())
        // Both timeouts below use this unit, so 20000L means 20 seconds; changing the unit without
        // the numbers would rescale them.
        val unit = TimeUnit.MILLISECONDS
        builder.readTimeout(20000L, unit)
        builder.connectTimeout(20000L, unit)
        // In OkHttp, application interceptors run once per call, before redirects and cache
        // lookups. The network interceptor on the next line runs for each request that reaches the
        // network, including each followed redirect, and is skipped when the cache answers.
        builder.addInterceptor(NetworkConfig.interceptor())
        builder.addNetworkInterceptor(NetworkConfig.networkInterceptor())
        val client = builder.build()
        // 2132017310 is the string resource holding the API base URL
        return Retrofit.Builder().baseUrl(context.getString(2132017310)).client(client)
            .addConverterFactory(NetworkConfig.converterFactory()).build().create(AccountAPI::class.java)
    }

    companion object {
        @JvmField
        val INSTANCE = AccountApiFactory()
    }
}
