// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): the activity its ads show over.
package com.ironsource.environment;

import android.app.Activity;

import java.lang.ref.WeakReference;

import adstandin.AdScreen;

public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void updateActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The activity last handed in, else the app's top one. */
    public Activity getCurrentActiveActivity() {
        Activity current = activity.get();
        return current != null ? current : AdScreen.topActivity();
    }
}
