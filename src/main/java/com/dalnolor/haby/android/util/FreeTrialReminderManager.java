/*
 * Holds a lazily resolved dependency from FreeTrialPreferencesProvider, built against the Koin
 * root scope, so Koin must already be started when the constructor runs because it reads the
 * global context.
 */
package com.dalnolor.haby.android.util;

import android.app.AlarmManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class FreeTrialReminderManager implements KoinComponent {
    public AlarmManager alarmManager;
    public final Lazy reminderSource;

    public FreeTrialReminderManager() {
        org.koin.core.scope.Scope scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        this.reminderSource = LazyKt.lazy(new FreeTrialPreferencesProvider(scope));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
