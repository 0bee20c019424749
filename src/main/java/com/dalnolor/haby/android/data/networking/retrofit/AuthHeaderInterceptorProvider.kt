/*
 * A zero-argument function that resolves an AuthHeaderInterceptor from the held Koin scope on
 * every invocation.
 */
package com.dalnolor.haby.android.data.networking.retrofit

import app.auth.headers.AuthHeaderInterceptor

import org.koin.core.scope.Scope

class AuthHeaderInterceptorProvider(private val scope: Scope) : () -> AuthHeaderInterceptor {
    override operator fun invoke(): AuthHeaderInterceptor = scope.get()
}
