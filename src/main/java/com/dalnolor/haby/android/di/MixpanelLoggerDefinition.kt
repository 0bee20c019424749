/*
 * Supplies a nullable Mixpanel client to Koin, using the project token from a string resource and
 * the resolving scope's Android context.
 */
package com.dalnolor.haby.android.di

import android.content.Context
import com.dalnolor.haby.android.R
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import com.mixpanel.android.mpmetrics.MixpanelAPI as o_2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MixpanelLoggerDefinition : Function2<Scope, DefinitionParameters, o_2?> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): o_2? {
        val context: Context = scope.androidContext()
        // getString throws Resources.NotFoundException for a missing resource rather than
        // returning null.
        val instance = scope.androidContext().getString(R.string.mixpanel_token)
        var mixpanel: o_2? = null
        // The false argument to getInstance leaves tracking opted in by default.
        if (instance != null && context != null) {
            // One client is kept per token and application context; it is null without the
            // INTERNET permission.
            mixpanel = o_2.getInstance(context, instance, false)
        }
        // Returns null whenever getInstance does, so consumers of this definition must accept a
        // null client.
        return mixpanel
    }
}
