package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities and tells listeners which one is in the foreground.
 */
public class ActivityProvider implements Application.ActivityLifecycleCallbacks {

    /** Told of each foreground activity change (null when none). */
    public interface a {
        void a(ActivityProvider activityProvider, Activity activity);
    }

    public final Application application;
    private final List<a> activityListeners = new CopyOnWriteArrayList<>();
    private final List<a> resumeListeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> foreground = new WeakReference<>(null);

    public ActivityProvider(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getForegroundActivity() {
        return foreground.get();
    }

    public void setForegroundActivity(Activity activity) {
        foreground = new WeakReference<>(activity);
        for (a listener : activityListeners) {
            listener.a(this, activity);
        }
    }

    public void addActivityListener(a listener) {
        activityListeners.add(listener);
    }

    /** The listener is told at the next resume, once. */
    public void addResumeListener(a listener) {
        resumeListeners.add(listener);
    }

    public void a(Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void removeActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setForegroundActivity(activity);
        for (a listener : resumeListeners) {
            resumeListeners.remove(listener);
            listener.a(this, activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (foreground.get() == activity) {
            setForegroundActivity(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
