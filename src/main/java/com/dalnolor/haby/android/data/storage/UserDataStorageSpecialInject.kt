/*
 * Supplies a RemoteConfigHolder on demand by asking the given Koin scope for one on every invoke
 * call.
 */
package com.dalnolor.haby.android.data.storage

import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import org.koin.core.scope.Scope

class UserDataStorageSpecialInject(
    val scope: Scope
) : Function0<RemoteConfigHolder> {
    val parameters: Function0<*>? = null

    override operator fun invoke():
        RemoteConfigHolder = scope.get(RemoteConfigHolder::class)
}
