package com.dalnolor.haby.android.di

import android.content.Context
import com.dalnolor.haby.android.data.networking.api.AccountAPI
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

internal class AccountApiFactory :
    Lambda<AccountAPI>(2),
    Function2<Scope, DefinitionParameters, AccountAPI> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountAPI {
        // Reading config makes NetworkSettings initialise before NetworkConfig is used; the value
        // itself is discarded.
        NetworkSettings.config
        val context: Context = m_2.a(scope)
        val builder = j0_2()
        builder.h = true
        builder.i = true
        builder.k = NetworkConfig.cache()
        val unit = TimeUnit.MILLISECONDS
        // 20000 ms is 20 seconds.
        builder.d(20000L, unit)
        builder.c(unit)
        builder.b(NetworkConfig.interceptor())
        builder.a(NetworkConfig.networkInterceptor())
        // Each invocation builds its own client; the base URL read below must end in '/' or
        // Retrofit's baseUrl() rejects it.
        val client = k0_2(builder)
        // 2132017310 is the string resource holding the API base URL
        return Retrofit.Builder().baseUrl(context.getString(2132017310)).client(client)
            .addConverterFactory(NetworkConfig.converterFactory()).build().create(AccountAPI::class.java)
    }

    companion object {
        @JvmField
        val INSTANCE = AccountApiFactory()
    }
}
