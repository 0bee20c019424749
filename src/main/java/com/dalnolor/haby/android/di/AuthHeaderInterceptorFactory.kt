/*
 * Supplies the dependency scope with an AuthHeaderInterceptor built from the UserPreferences and
 * DeviceIdStore that it resolves; the definition parameters are ignored.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.DeviceIdStore
import app.auth.headers.AuthHeaderInterceptor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences

internal class AuthHeaderInterceptorFactory :
    Lambda<AuthHeaderInterceptor>(2),
    Function2<Scope, DefinitionParameters, AuthHeaderInterceptor> {

    /**
     * Koin's get throws if the scope has no definition for the type, so both dependencies must be
     * registered before this runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthHeaderInterceptor =
        AuthHeaderInterceptor(scope.get<UserPreferences>(), scope.get<DeviceIdStore>())

    companion object {
        @JvmField
        val INSTANCE = AuthHeaderInterceptorFactory()
    }
}
