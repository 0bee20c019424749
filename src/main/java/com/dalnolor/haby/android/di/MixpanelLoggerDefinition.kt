package com.dalnolor.haby.android.di

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.dalnolor.haby.android.R
import io.grpc.a0_2
import java.util.HashMap
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import ob.o_2
import org.koin.core.scope.Scope

/**
 * Returns null when no client exists or can be made, for example when the token is missing or
 * INTERNET permission is not granted.
 */
internal object MixpanelLoggerDefinition : Function2<Scope, mg.a, o_2?> {
    override fun invoke(scope: Scope, parameters: mg.a): o_2? {
        val context: Context = m_2.a(scope)
        val instance = m_2.a(scope).getString(R.string.mixpanel_token)
        val instances = o_2.k
        var mixpanel: o_2? = null
        if (instance != null && context != null) {
            // One client is kept per token and application context
            synchronized(instances) {
                val applicationContext = context.applicationContext
                // Set only on the first call, under the lock. Every client created later receives
                // the same value.
                if (o_2.m == null) {
                    o_2.m = o_2.l.d(context, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
                }
                // Lookup has two levels, token first and then application context, so each token
                // gets at most one client per application.
                var contextInstances = instances[instance]
                if (contextInstances == null) {
                    contextInstances = HashMap()
                    instances[instance] = contextInstances
                }
                // Keyed by applicationContext rather than context, so calls from different
                // Activities share one client.
                mixpanel = contextInstances[applicationContext]
                if (mixpanel == null) {
                    val packageManager = applicationContext.packageManager
                    val packageName = applicationContext.packageName
                    val hasInternetPermission: Boolean
                    if (packageManager != null && packageName != null) {
                        // When permission is denied or cannot be checked, nothing is cached, so
                        // the check runs again on every later call.
                        if (packageManager.checkPermission("android.permission.INTERNET", packageName) == PackageManager.PERMISSION_GRANTED) {
                            hasInternetPermission = true
                        } else {
                            a0_2.s(
                                "MixpanelAPI.ConfigurationChecker",
                                "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                            )
                            if (a0_2.q(4)) {
                                Log.i(
                                    "MixpanelAPI.ConfigurationChecker",
                                    "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                                )
                            }
                            hasInternetPermission = false
                        }
                    } else {
                        a0_2.s(
                            "MixpanelAPI.ConfigurationChecker",
                            "Can't check configuration when using a Context with null packageManager or packageName"
                        )
                        hasInternetPermission = false
                    }
                    if (hasInternetPermission) {
                        val created = o_2(applicationContext, o_2.m, instance)
                        mixpanel = created
                        o_2.i(context, created)
                        // Cached only after a client was actually created.
                        contextInstances[applicationContext] = created
                    }
                }
                // Runs on every call inside the lock, even when no client was created or one
                // already existed.
                o_2.b(context)
            }
        }
        return mixpanel
    }
}
