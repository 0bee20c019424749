/*
 * Returns the OkHttpClient resolved from the Koin scope whenever this function object is called.
 */
package com.dalnolor.haby.android.data.networking.retrofit

import okhttp3.OkHttpClient

import org.koin.core.scope.Scope

class OkHttpClientProvider(private val scope: Scope) : () -> OkHttpClient {
    override operator fun invoke(): OkHttpClient = scope.get()
}
