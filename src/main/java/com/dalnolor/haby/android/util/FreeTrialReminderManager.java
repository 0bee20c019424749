package com.dalnolor.haby.android.util;

import android.app.AlarmManager;

import com.google.android.play.core.assetpacks.u0_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class FreeTrialReminderManager implements KoinComponent {
    public AlarmManager alarmManager;
    public final Lazy reminderSource;

    /**
     * The scope is fetched at construction, but reminderSource resolves only on first access.
     * alarmManager starts null and is never set here.
     */
    public FreeTrialReminderManager() {
        org.koin.core.scope.Scope scope = u0_2.n().b;
        this.reminderSource = LazyKt.lazy(new FreeTrialReminderManager$special$$inlined$inject$default$1(scope));
    }

    @Override
    public final Koin getKoin() {
        return u0_2.n();
    }
}
