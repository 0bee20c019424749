/*
 * Resolves RemoteConfigHolder from Koin for any ComponentCallbacks, such as an activity or
 * fragment, on each call.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.ComponentCallbacks
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import org.koin.android.ext.android.get

internal fun ComponentCallbacks.remoteConfigHolder(): RemoteConfigHolder {
    return get<RemoteConfigHolder>()
}
