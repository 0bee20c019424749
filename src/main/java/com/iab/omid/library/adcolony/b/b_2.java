/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks, and pushes
 * each change to every registered ad session and to one listener. b() begins reporting and marks
 * the app foreground; c() stops reporting and drops the listener. While stopped, changes are
 * recorded but not sent.
 */
package com.iab.omid.library.adcolony.b;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Iterator;

public class b_2 implements Application.ActivityLifecycleCallbacks {
    private static b_2 a_4 = new b_2();

    /**
     * Single listener; f_2 registers itself here, and a later call to a(a) replaces it.
     */
    private a d;

    /**
     * c is true while the app is in the background; b, set by b() and cleared by c(), gates every
     * push.
     */
    private boolean c;
    private boolean b;

    public interface a {
        public void a(boolean foreground);
    }

    public static b_2 a() {
        return a_4;
    }

    /**
     * Callbacks are registered only when given the Application; any other Context leaves this
     * tracker without events.
     */
    public void a(@NonNull Context context) {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void a(a listener) {
        this.d = listener;
    }

    /**
     * Acts only on a real change, so a second start event while already in the foreground pushes
     * nothing; the listener receives the foreground value, the inverse of the argument.
     */
    private void a(boolean background) {
        if (this.c != background) {
            this.c = background;
            if (this.b) {
                e();
                if (this.d != null) {
                    this.d.a(!background);
                }
            }
        }
    }

    private b_2() {
    }

    /**
     * Sends the foreground state to all sessions in the registry, not only the active ones.
     */
    private void e() {
        boolean foreground = !this.c;
        Iterator it = com.iab.omid.library.adcolony.b.a.a().b().iterator();
        while (it.hasNext()) {
            ((com.iab.omid.library.adcolony.adsession.a) it.next()).getAdSessionStatePublisher().a(foreground);
        }
    }

    public void b() {
        this.b = true;
        this.c = false;
        e();
    }

    public void c() {
        this.b = false;
        this.c = false;
        this.d = null;
    }

    @RequiresApi(api = 16)
    public ActivityManager.RunningAppProcessInfo d() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        return runningAppProcessInfo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        a(false);
    }

    /**
     * Example: with importance 100 the app stays foreground; with any other importance it stays
     * foreground only if an active session with f() true has a view holding window focus,
     * otherwise it goes to the background.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        int importance = d().importance;
        boolean hasFocusedView = false;
        Iterator it = com.iab.omid.library.adcolony.b.a.a().c().iterator();
        while (it.hasNext()) {
            com.iab.omid.library.adcolony.adsession.a session = (com.iab.omid.library.adcolony.adsession.a) it.next();
            if (session.f()) {
                View view = session.e();
                if (view != null && view.hasWindowFocus()) {
                    hasFocusedView = true;
                }
            }
        }
        // 100 is IMPORTANCE_FOREGROUND.
        boolean background = true;
        if (importance == 100 || hasFocusedView) {
            background = false;
        }
        a(background);
    }
}
