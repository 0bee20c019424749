/*
 * Wraps a Koin scope as a function, so callers get the GsonConverterFactory only when they invoke
 * it.
 */
package com.dalnolor.haby.android.data.networking.retrofit

import org.koin.core.scope.Scope

import retrofit2.converter.gson.GsonConverterFactory

class GsonConverterFactoryProvider(private val scope: Scope) : () -> GsonConverterFactory {
    override operator fun invoke(): GsonConverterFactory = scope.get()
}
