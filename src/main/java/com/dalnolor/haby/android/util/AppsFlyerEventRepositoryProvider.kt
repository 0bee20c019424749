/*
 * Resolves an EventRepository from the Koin scope on every invocation, exposed as a zero-argument
 * function.
 */
package com.dalnolor.haby.android.util

import com.dalnolor.haby.android.data.repository.EventRepository
import org.koin.core.scope.Scope

class AppsFlyerEventRepositoryProvider(private val scope: Scope) : Function0<EventRepository> {

    override operator fun invoke(): EventRepository {
        return scope.get(parameters = null)
    }
}
