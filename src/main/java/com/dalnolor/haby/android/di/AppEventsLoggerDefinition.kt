/*
 * Koin calls this definition to build a Facebook app events logger tied to the resolving scope's
 * Android context.
 */
package com.dalnolor.haby.android.di

import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import com.facebook.appevents.AppEventsLogger as f_2

/**
 * Creates f_2 from scope.androidContext() and ignores the parameters argument.
 */
internal object AppEventsLoggerDefinition : Function2<Scope, DefinitionParameters, f_2> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): f_2 {
        // androidContext() throws MissingAndroidContextException when Koin was started without an
        // Android context.
        return f_2.newLogger(scope.androidContext())
    }
}
