/*
 * Hands out the scope's GlobalEventsRepository on each invocation, so callers can hold it as a
 * plain function.
 */
package com.dalnolor.haby.android.util

import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import org.koin.core.scope.Scope

class AppsFlyerGlobalEventsProvider(private val scope: Scope) : Function0<GlobalEventsRepository> {

    override operator fun invoke(): GlobalEventsRepository {
        return scope.get(parameters = null)
    }
}
