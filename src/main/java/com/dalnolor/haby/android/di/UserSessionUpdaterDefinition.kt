package com.dalnolor.haby.android.di

import app.account.UserSessionUpdater
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object UserSessionUpdaterDefinition : Function2<Scope, mg.a, UserSessionUpdater> {
    override fun invoke(scope: Scope, parameters: mg.a): UserSessionUpdater {
        // All five dependencies are resolved by type from the scope, so each must be registered
        // before this runs.
        return UserSessionUpdater(
            preferences = scope.get(),
            registerNotificationsTokenUseCase = scope.get(),
            mixpanel = scope.get(),
            application = scope.get(),
            eventsRepository = scope.get()
        )
    }
}
