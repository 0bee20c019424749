/*
 * Supplies UserSessionUpdater to Koin, resolving all five constructor dependencies from the same
 * scope.
 */
package com.dalnolor.haby.android.di

import app.account.UserSessionUpdater
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserSessionUpdaterDefinition : Function2<Scope, DefinitionParameters, UserSessionUpdater> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserSessionUpdater {
        // Named arguments bind each get() to its parameter by type, so each type needs a Koin
        // definition or resolution throws.
        return UserSessionUpdater(
            userDataStorage = scope.get(),
            registerNotificationsTokenUseCase = scope.get(),
            mixpanel = scope.get(),
            application = scope.get(),
            globalEventsRepository = scope.get()
        )
    }
}
