/*
 * Acts on debug headers taken from a header map: it turns on debug logging, passes an AdMob test
 * device id to the GAM adapter, and schedules the test suite to open after a delay. The launch
 * goes to the scheduled thread pool first, then DebugSuiteTask re-posts it to the UI executor,
 * which opens the suite on the foreground activity captured when the launch was scheduled. Two
 * atomic flags let the adapter setup and the suite launch each happen at most once per instance.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DebugSuiteScheduler {
    public final AtomicBoolean adapterInitialized;
    public final ActivityProvider contextReference;
    public final UiThreadExecutor mediation;
    public final TestSuiteLauncher offerwall;
    public final ScheduledThreadPoolExecutor scheduler;
    /**
     * Set once a launch is scheduled and not reset in this class, so later headers cannot open a
     * second suite.
     */
    public final AtomicBoolean scheduled;

    public DebugSuiteScheduler(UiThreadExecutor mediation, ScheduledThreadPoolExecutor scheduler, ActivityProvider contextReference, TestSuiteLauncher offerwall) {
        this.scheduled = new AtomicBoolean(false);
        this.adapterInitialized = new AtomicBoolean(false);
        this.mediation = mediation;
        this.scheduler = scheduler;
        this.contextReference = contextReference;
        this.offerwall = offerwall;
    }

    public final void scheduleDebugTask(int i, com.fyber.offerwall.LaunchSource source) {
        Activity foregroundActivity = this.contextReference.getForegroundActivity();
        // Without a foreground activity nothing is scheduled and the flag stays false, so a later
        // call can still schedule; compareAndSet lets only the first successful caller through.
        if (foregroundActivity != null && this.scheduled.compareAndSet(false, true)) {
            this.scheduler.schedule(new DebugSuiteTask(this, foregroundActivity, source, 0), i, TimeUnit.SECONDS);
        }
    }

    public final void postMediateActions(Map map) {
        try {
            DebugHeaderConfig parse = DebugHeaderConfig.parse(map);
            // Level 2 is Log.VERBOSE, so either the debugLogging header or verbose logging on the
            // FairBid tag turns logging on.
            if (parse.debugLogging || Log.isLoggable("FairBid", 2)) {
                Logger.setDebugLogging(true);
                com.bumptech.glide.c_2.m = true;
            }
            String str = parse.admobTestDeviceId;
            // The flag is set only when an id is present, so the first non-null id wins and later
            // ones are ignored.
            if (str != null && this.adapterInitialized.compareAndSet(false, true)) {
                ArrayList arrayList = GAMAdapter.o;
                GAMAdapter.a.a(str);
            }
            int delaySeconds = parse.delaySeconds;
            if (parse.hasDelayHeader) {
                // A delay header without a usable number leaves -1 here, which becomes 5 seconds.
                if (delaySeconds < 0) {
                    delaySeconds = 5;
                }
                scheduleDebugTask(delaySeconds, com.fyber.offerwall.LaunchSource.DEBUG_HEADERS);
            } else if (Log.isLoggable("FairBidTestSuite", 2)) {
                if (delaySeconds < 0) {
                    delaySeconds = 5;
                }
                scheduleDebugTask(delaySeconds, com.fyber.offerwall.LaunchSource.ADB_SETPROP);
            }
        } catch (Exception e) {
            Logger.debug("Exception in PostMediateActions: " + e);
        }
    }
}
