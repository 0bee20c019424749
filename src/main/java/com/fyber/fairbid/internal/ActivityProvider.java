package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fyber.fairbid.common.concurrency.PauseSignal;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.AppPauseSignal;

/**
 * Follows the app's activities and tells listeners which one is in the foreground; its pause
 * signal tells when the app goes to the background and comes back.
 */
public class ActivityProvider implements Application.ActivityLifecycleCallbacks {

    /** Told of each foreground activity change (null when none). */
    public interface a {
        void a(ActivityProvider activityProvider, Activity activity);
    }

    public final Application application;
    private final List<a> activityListeners = new CopyOnWriteArrayList<>();
    /** The listeners told at each resume, until they remove themselves. */
    public final List<a> e = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> foreground = new WeakReference<>(null);
    private AppPauseSignal pauseSignal;

    public ActivityProvider(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The app's pause signal: paused a second after the last activity paused, until one resumes. */
    public synchronized PauseSignal current() {
        if (pauseSignal == null) {
            pauseSignal = new AppPauseSignal(1000, "ActivityProvider");
            application.registerActivityLifecycleCallbacks(pauseSignal);
        }
        return pauseSignal;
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

    /** The listener is told at each resume until it removes itself from e. */
    public void addResumeListener(a listener) {
        e.add(listener);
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
        for (a listener : e) {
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
