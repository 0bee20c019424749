package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.internal.Logger;

import java.util.Iterator;
import java.util.Locale;

/**
 * {@link PauseSignal} driven by the activity lifecycle: a paused activity schedules a
 * delayed pause message, and a resumed activity cancels it and resumes the signal.
 */
public class AppPauseSignal extends PauseSignal implements Application.ActivityLifecycleCallbacks {

    public final int delayMs;
    public final Handler handler;

    /**
     * @param delayMs delay (in ms) before the pause message is delivered after an
     *                activity pauses.
     * @param name    name of this signal, used in logs.
     */
    public AppPauseSignal(int delayMs, String name) {
        super(name);
        this.delayMs = delayMs;
        // Bound to the main looper, so the delayed pause message is handled on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new com.applovin.exoplayer2.l.a0_2(this, 3));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Schedules only when no message is pending and the signal is not already paused. Pausing
        // several activities in a row therefore keeps the first delay instead of restarting it.
        if (!this.handler.hasMessages(123) && !this.paused.get()) {
            this.handler.sendEmptyMessageDelayed(123, this.delayMs);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Dropping the pending message first means a switch between activities shorter than
        // delayMs never pauses the signal.
        this.handler.removeMessages(123);
        // compareAndSet lets only one resume notify the listeners; resuming while not paused does
        // nothing more.
        if (this.paused.compareAndSet(true, false)) {
            this.resumedAt = System.currentTimeMillis();
            Locale locale = Locale.ENGLISH;
            Object[] objArr = new Object[2];
            objArr[0] = this.name;
            // paused was just cleared, so the logged time is resumedAt minus pausedAt. For
            // example, paused at 10000 and resumed at 12500 logs 2500ms.
            objArr[1] = Long.valueOf((this.paused.get() ? System.currentTimeMillis() : this.resumedAt) - this.pausedAt);
            Logger.info(String.format(locale, "PauseSignal \"%s\" is resuming after %dms", objArr));
            // Listeners run on the thread that delivered the lifecycle callback.
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((PauseSignal.Listener) it.next()).onResume(this);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
