/*
 * Koin calls this definition with the resolving scope each time a NetworkInfo2 is requested.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.util.NetworkInfo2
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates NetworkInfo2 from scope.androidContext() and ignores the parameters argument.
 */
internal object NetworkInfo2Definition : Function2<Scope, DefinitionParameters, NetworkInfo2> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NetworkInfo2 {
        // Throws MissingAndroidContextException when the Koin application was started without an
        // Android context.
        return NetworkInfo2(scope.androidContext())
    }
}
