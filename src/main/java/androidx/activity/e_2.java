/*
 * Holds a case number c and a target d, and run() casts d to whatever type the chosen case needs,
 * so a case number paired with the wrong kind of target fails with ClassCastException when it
 * runs. Most cases finish in one pass. Case 5 reposts this same instance on the next animation
 * frame until its scroll ends, and case 15 loops with no exit condition. Cases 10, 12, 13 and the
 * default hand off to the private helpers c, d, e and f, and c reads changed table ids through b.
 * The two single-argument constructors fix the case at 25 or 18.
 */
package androidx.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.z1_2;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.o0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.airbnb.lottie.x_2;
import com.airbnb.lottie.y_2;
import com.fyber.fairbid.http.requests.DefaultUserAgentProvider;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.util.IAlog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.assetpacks.l1_2;
import com.google.android.play.core.assetpacks.m1_2;
import com.google.android.play.core.assetpacks.r1_2;
import com.google.common.util.concurrent.z_2;
import com.kyleduo.switchbutton.SwitchButton;

import analytics.AdBlockerState;

import constraints.ConstraintsTracker;

import dragging.DragHelper;

import drawables.AnimatedContainerDrawable;

import app.helpers.ObjectHelpers;

import invalidation.TableChangeTracker;
import invalidation.TableObserverEntry;

import iteration.MapEntryIterator;

import logging.WarningLogger;

import media.LoadingMediaPeriod;

import menus.BatchedMenu;

import safety.CrashGuard;

import sqlite.SqliteDatabaseWrapper;

import tasks.PlayTask;

import workmodel.WorkSpecEntry;

import workruntime.WorkRuntime;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;

/**
 * Runnable that performs one of several unrelated tasks, selected by {@link #c}, on the object {@link #d}.
 */
public final class e_2 implements Runnable {
    /**
     * Read once at the start of run(); any value other than 0 to 28 reaches the default branch,
     * which treats d as an okhttp transport.
     */
    public int c;
    /**
     * Each case casts this to its own expected type; nothing else is shared between cases.
     */
    public final Object d;

    public e_2(Object target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void run() {
        int type = this.c;
        // Used only by cases 5 and 26: case 5 clears it once the scroll has passed its end time,
        // and case 26 clears it when the host resolves to an ordinary address.
        boolean flag = true;
        switch (type) {
            case 0:
                j_2 activity = (j_2) this.d;
                try {
                    j_2.access$001(activity);
                    return;
                } catch (IllegalStateException stateException) {
                    // Only this exact message is swallowed, so the state-loss error raised after
                    // the instance state was saved is ignored while every other
                    // IllegalStateException is rethrown.
                    if (TextUtils.equals(stateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw stateException;
                }
            case 1:
                z0_2 actionBar = (z0_2) this.d;
                Window.Callback callback = actionBar.b;
                Menu menu = actionBar.q();
                // Updates are paused only when the menu supports batching, and the finally block
                // resumes them even if a callback throws.
                BatchedMenu batchedMenu = menu instanceof BatchedMenu ? (BatchedMenu) menu : null;
                if (batchedMenu != null) {
                    batchedMenu.pauseUpdates();
                }
                try {
                    menu.clear();
                    // The menu is emptied before the callback refills it; if the callback declines
                    // either to create or to prepare the panel menu, the menu is cleared again so
                    // it ends up empty rather than half built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (batchedMenu != null) {
                        batchedMenu.resumeUpdates();
                    }
                }
            case 2:
                AnimatedContainerDrawable animatedDrawable = (AnimatedContainerDrawable) this.d;
                animatedDrawable.animate(true);
                animatedDrawable.invalidateSelf();
                return;
            case 3:
                z1_2 widget = (z1_2) this.d;
                widget.n = null;
                widget.drawableStateChanged();
                return;
            case 4:
                Toolbar toolbar = (Toolbar) this.d;
                ActionMenuView actionMenuView = toolbar.c;
                // Each link in the chain may be null, and any null simply ends the case without
                // effect.
                if (actionMenuView != null) {
                    androidx.appcompat.widget.n presenter = actionMenuView.v;
                    if (presenter != null) {
                        presenter.l();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                androidx.core.widget.g_2 scrollHelper = (androidx.core.widget.g_2) this.d;
                // Nothing runs unless q is set, and clearing q at the end of this case is what
                // stops the frame loop.
                if (scrollHelper.q) {
                    boolean needsStart = scrollHelper.o;
                    androidx.core.widget.a scroller = scrollHelper.c;
                    // On the first frame after o is set, the scroller's start time and last-frame
                    // time f are both set to now, its end time g to -1 and h to 0.5.
                    if (needsStart) {
                        scrollHelper.o = false;
                        scroller.getClass();
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = startTime;
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5f;
                    }
                    // A positive g marks an end time, and once now passes g plus i the scroll
                    // counts as finished; for example g = 1000 and i = 500 stop it from 1501 ms
                    // on.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) {
                        flag = false;
                    }
                    if (flag && scrollHelper.f()) {
                        // The cancel event is sent at most once per start, only while p is set,
                        // and p is cleared at once.
                        if (scrollHelper.p) {
                            scrollHelper.p = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Cancels the touch sequence the target view is currently handling.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollHelper.e.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // f is zero only when the start step never ran, and this check turns that
                        // into an exception instead of a huge elapsed time.
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(now);
                        long elapsed = now - scroller.f;
                        scroller.f = now;
                        // The step is elapsed time times (4v - 4v²) times d, truncated to int;
                        // with v = 0.5 the factor is 1, so 16 ms and d = 2 give 32, while v of 0
                        // or 1 gives 0.
                        int delta = (int) (((float) elapsed) * (value * 4.0f + -4.0f * value * value) * scroller.d);
                        androidx.core.widget.h_2.b(scrollHelper.s, delta);
                        // Reposting this instance keeps case 5 running once per animation frame
                        // until the end time passes or f() returns false.
                        ViewCompat.postOnAnimation(scrollHelper.e, this);
                        return;
                    }
                    scrollHelper.q = false;
                    return;
                }
                return;
            case 6:
                ((DragHelper) this.d).setDragState(0);
                return;
            case 7:
                ObjectHelpers.requireNull(this.d);
                SystemClock.uptimeMillis();
                throw null;
            case 8:
                g0_2 liveData = (g0_2) this.d;
                Object pendingValue;
                // The pending value is read and replaced by the sentinel k while holding lock a,
                // then handed to j after the lock is released, so j runs without holding a.
                synchronized (liveData.a) {
                    pendingValue = liveData.f;
                    liveData.f = g0_2.k;
                }
                liveData.j(pendingValue);
                return;
            case 9:
                o0_2 processOwner = (o0_2) this.d;
                // ON_PAUSE is sent only when counter d is zero, and ON_STOP only when c is also
                // zero and e is already set, so stop is never sent before e has been set by a
                // pause.
                if (processOwner.d == 0) {
                    processOwner.e = true;
                    processOwner.h.e(Lifecycle$Event.ON_PAUSE);
                }
                if (processOwner.c == 0 && processOwner.e) {
                    processOwner.h.e(Lifecycle$Event.ON_STOP);
                    processOwner.f = true;
                    return;
                }
                return;
            case 10:
                c();
                return;
            case 11:
                ViewPager viewPager = (ViewPager) this.d;
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            case 12:
                d();
                return;
            case 13:
                e();
                return;
            case 14:
                com.bumptech.glide.m_2 requestManager = (com.bumptech.glide.m_2) this.d;
                requestManager.e.k(requestManager);
                return;
            case 15:
                com.bumptech.glide.load.engine.c_2 referenceTracker = (com.bumptech.glide.load.engine.c_2) this.d;
                referenceTracker.getClass();
                // Each item removed from queue d is passed to b; an interrupt only restores the
                // thread's interrupt flag, and the loop goes on.
                while (true) {
                    try {
                        referenceTracker.b((com.bumptech.glide.load.engine.b_2) referenceTracker.d.remove());
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 16:
                com.velvovik.internal.consent.a settleTask = (com.velvovik.internal.consent.a) this.d;
                // b is cleared first; while the drag helper keeps settling, the task reposts
                // itself through d with a_4, and otherwise i(a_4) is called only when the sheet
                // state s is 2.
                settleTask.b = false;
                DragHelper dragHelper = ((com.velvovik.internal.consent.j_2) settleTask.d).t;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleTask.d(settleTask.a_4);
                    return;
                }
                com.velvovik.internal.consent.j_2 consentSheet = (com.velvovik.internal.consent.j_2) settleTask.d;
                if (consentSheet.s == 2) {
                    consentSheet.i(settleTask.a_4);
                    return;
                }
                return;
            case 17:
                // Skipped entirely when CrashGuard is disabled for this instance; otherwise d
                // becomes the cause of a RuntimeException that is thrown and caught at once, so
                // handleThrowable gets a stack trace taken at this point.
                boolean disabled = CrashGuard.isDisabled(this);
                Object cause = this.d;
                if (disabled) {
                    return;
                }
                try {
                    throw new RuntimeException((Throwable) cause);
                } catch (Throwable thrown) {
                    CrashGuard.handleThrowable(this, thrown);
                    return;
                }
            case 18:
                // Waits up to 100 times 100 ms for the user agent to become available.
                int attempts = 0;
                while (true) {
                    IAConfigManager configManager = IAConfigManager.M;
                    // compareAndSet(true, true) changes nothing and succeeds only when the flag is
                    // already true, so it acts as a plain read.
                    if (configManager.y.c.compareAndSet(true, true) || attempts >= 100) {
                        break;
                    }
                    IAlog.a("UserAgentProvider | waiting on user agent", new Object[0]);
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ignored) {
                    }
                    attempts++;
                }
                IAConfigManager currentManager = IAConfigManager.M;
                String userAgent = currentManager.y.a();
                // An empty user agent, for example one still missing after the wait ran out, is
                // not passed on.
                if (!userAgent.isEmpty()) {
                    IAlog.a("UserAgentAvailable", new Object[0]);
                    DefaultUserAgentProvider.a((DefaultUserAgentProvider) ((androidx.core.app.j_2) this.d).d, userAgent);
                    return;
                }
                return;
            case 19:
                Runnable runnable = (Runnable) this.d;
                try {
                    // Only Exception is caught and logged; an Error thrown by the runnable
                    // propagates out of run().
                    runnable.run();
                    return;
                } catch (Exception failure) {
                    com.bumptech.glide.e_2.n("Executor", "Background execution failure.", failure);
                    return;
                }
            case 20:
                ((LoadingMediaPeriod) this.d).onLoaderReleased();
                return;
            case 21:
                com.velvovik.internal.consent.a sheetSettleTask = (com.velvovik.internal.consent.a) this.d;
                // Same steps as case 16, but for a BottomSheetBehavior: it uses helper M, reposts
                // through b, and finishes with g only when state K is 2.
                sheetSettleTask.b = false;
                DragHelper sheetDragHelper = ((BottomSheetBehavior) sheetSettleTask.d).M;
                if (sheetDragHelper != null && sheetDragHelper.continueSettling()) {
                    sheetSettleTask.b(sheetSettleTask.a_4);
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetSettleTask.d;
                if (bottomSheetBehavior.K == 2) {
                    bottomSheetBehavior.g(sheetSettleTask.a_4);
                    return;
                }
                return;
            case 22:
                View view = (View) this.d;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
            case 23:
                com.google.android.play.core.assetpacks.q_2 packStorage = (com.google.android.play.core.assetpacks.q_2) this.d;
                ArrayList packDirs = packStorage.k();
                int size = packDirs.size();
                for (int index = 0; index < size; index++) {
                    File file = (File) packDirs.get(index);
                    // listFiles() returns null when the entry is not a directory or cannot be
                    // read, and such entries are skipped.
                    if (file.listFiles() != null) {
                        com.google.android.play.core.assetpacks.q_2.c(file);
                        long version = com.google.android.play.core.assetpacks.q_2.d(file);
                        // A pack whose stored version differs from b.a() gets an empty stale.tmp
                        // marker in its version folder; for example, stored version 3 against 4
                        // creates <pack>/3/stale.tmp. A failed write is logged and the loop
                        // continues.
                        if (packStorage.b.a() != version) {
                            File marker = new File(new File(file, String.valueOf(version)), "stale.tmp");
                            try {
                                marker.createNewFile();
                            } catch (IOException writeError) {
                                com.google.android.play.core.assetpacks.q_2.c.c("Could not write staleness marker.", 6, new Object[0]);
                            }
                        }
                        for (File child : file.listFiles()) {
                            com.google.android.play.core.assetpacks.q_2.c(child);
                        }
                    }
                }
                return;
            case 24:
                m1_2 packTask = (m1_2) this.d;
                com.google.android.play.core.assetpacks.q_2 storage = packTask.a;
                // Both listeners run on the executor supplied by e, and success is handled by a
                // new l1_2 bound to this storage.
                PlayTask task = ((r1_2) ((com.google.android.play.core.internal.v_2) packTask.b).a()).a(storage.f());
                com.google.android.play.core.internal.v_2 executorProvider = (com.google.android.play.core.internal.v_2) packTask.e;
                task.addOnSuccessListener((Executor) executorProvider.a(), new l1_2(storage, 0));
                task.addOnFailureListener((Executor) executorProvider.a(), com.google.common.reflect.n.h);
                return;
            case 25:
                ((SwitchButton) this.d).setPressed(false);
                return;
            case 26:
                // An ad blocker typically resolves the host to a loopback or wildcard address.
                try {
                    InetAddress address = InetAddress.getByName("api.mixpanel.com");
                    // flag stays true only for a loopback or any-local result, and
                    // AdBlockerState.blocked is overwritten after every successful lookup; a
                    // failed lookup returns without touching it.
                    if (!address.isLoopbackAddress() && !address.isAnyLocalAddress()) {
                        flag = false;
                    }
                    AdBlockerState.blocked = flag;
                    if (flag) {
                        io.grpc.a0_2.r("MixpanelAPI.Message", "AdBlocker is enabled. Won't be able to use Mixpanel services.");
                        return;
                    }
                    return;
                } catch (Exception lookupError) {
                    return;
                }
            case 27:
                ((com.yandex.metrica.g_2) this.d).b.a();
                return;
            case 28:
                io.grpc.okhttp.c_2 writer = (io.grpc.okhttp.c_2) this.d;
                // Buffered bytes in d, d.d of them, are flushed to sink k only when k exists and
                // the buffer is not empty; each step has its own try, so a failed flush or close
                // is reported to f's q and the later closes still run.
                try {
                    if (writer.k != null && writer.d.d > 0L) {
                        writer.k.write(writer.d, writer.d.d);
                    }
                } catch (IOException writeException) {
                    ((io.grpc.okhttp.q_2) writer.f).q(writeException);
                }
                writer.d.getClass();
                try {
                    if (writer.k != null) {
                        writer.k.close();
                    }
                } catch (IOException closeException) {
                    ((io.grpc.okhttp.q_2) writer.f).q(closeException);
                }
                try {
                    if (writer.l != null) {
                        writer.l.close();
                        return;
                    }
                    return;
                } catch (IOException socketCloseException) {
                    ((io.grpc.okhttp.q_2) writer.f).q(socketCloseException);
                    return;
                }
            default:
                f();
                return;
        }
    }

    /**
     * Reads invalidated table ids while holding the database's read lock, and visits observers
     * only if any came back.
     */
    private void c() {
        TableChangeTracker tracker = (TableChangeTracker) this.d;
        Lock lock = tracker.database.accessLock.readLock();
        Set set = null;
        try {
            lock.lock();
            // Each early return still unlocks through finally; the refresh flag is cleared before
            // the transaction check, so a run skipped because of an open transaction still
            // consumes the request.
            if (!tracker.ensureInitialized()) {
                return;
            }
            if (!tracker.refreshPending.compareAndSet(true, false)) {
                return;
            }
            if (((SqliteDatabaseWrapper) tracker.database.openHelper.getWritableDatabase()).delegate.inTransaction()) {
                return;
            }
            // With write-ahead logging, b() runs inside its own transaction, which is marked
            // successful only if b() returns; otherwise b() runs directly.
            if (tracker.database.writeAheadLoggingEnabled) {
                SqliteDatabaseWrapper writableDatabase = (SqliteDatabaseWrapper) tracker.database.openHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    set = b();
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            } else {
                set = b();
            }
        } catch (IllegalStateException | SQLiteException exception) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
        } finally {
            lock.unlock();
        }
        // Observers are visited only when at least one id came back, and only while holding the
        // observer map's lock.
        if (set != null && !set.isEmpty()) {
            synchronized (tracker.observerMap) {
                MapEntryIterator iterator = (MapEntryIterator) tracker.observerMap.iterator();
                if (iterator.hasNext()) {
                    ((TableObserverEntry) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    /** Reads the ids of all invalidated tables and resets their flags when any were found. */
    public final HashSet b() {
        HashSet set = new HashSet();
        // The first column of each row is added as an int, so duplicate ids collapse into one
        // entry.
        Cursor cursor = ((TableChangeTracker) this.d).database.query(new a0_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        // The cleanup statement runs only when some table was flagged, so an unchanged database
        // costs no write.
        if (!set.isEmpty()) {
            ((TableChangeTracker) this.d).cleanupStatement.execute();
        }
        return set;
    }

    private void d() {
        // Hands the work to the worker class named in the input data, but only after checking its
        // constraints; each early exit completes future f with either l_2 or m_2.
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.d;
        Object value = worker.getInputData().a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        String className = value instanceof String ? (String) value : null;
        // A missing or non-String value counts as empty, just like an empty name, and ends with
        // l_2.
        if (TextUtils.isEmpty(className)) {
            androidx.work.p_2.u().t(ConstraintTrackingWorker.h, "No worker to delegate to.");
            worker.f.h(new androidx.work.l_2());
            return;
        }
        // The factory can return null for the name, which also ends with l_2.
        worker.g = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.c);
        if (worker.g == null) {
            androidx.work.p_2.u().s(ConstraintTrackingWorker.h, "No worker to delegate to.");
            worker.f.h(new androidx.work.l_2());
            return;
        }
        // A missing work spec for this worker's id ends with l_2 without logging.
        WorkSpecEntry workSpec = WorkRuntime.getInstance(worker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(worker.getId().toString());
        if (workSpec == null) {
            worker.f.h(new androidx.work.l_2());
            return;
        }
        // The tracker is loaded with this single spec before asking whether all constraints for
        // the id hold; if not, f gets m_2 instead of l_2.
        ConstraintsTracker tracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
        tracker.replace(Collections.singletonList(workSpec));
        if (!tracker.areAllConstraintsMet(worker.getId().toString())) {
            androidx.work.p_2.u().s(ConstraintTrackingWorker.h, String.format("Constraints not met for delegate %s. Requesting retry.", className));
            worker.f.h(new androidx.work.m_2());
            return;
        }
        androidx.work.p_2.u().s(ConstraintTrackingWorker.h, String.format("Constraints met for delegate %s", className));
        try {
            z_2 startWork = worker.g.startWork();
            // The j_2 listener runs on the background executor once the delegate's future
            // completes.
            startWork.addListener(new androidx.appcompat.widget.j_2(11, worker, startWork), worker.getBackgroundExecutor());
        } catch (Throwable throwable) {
            androidx.work.p_2 logger = androidx.work.p_2.u();
            String tag = ConstraintTrackingWorker.h;
            logger.s(tag, String.format("Delegated worker %s threw exception in startWork.", className), throwable);
            // Inside lock d, flag e picks the result: m_2 when it is set, l_2 otherwise.
            synchronized (worker.d) {
                if (worker.e) {
                    androidx.work.p_2.u().s(tag, "Constraints were unmet, Retrying.");
                    worker.f.h(new androidx.work.m_2());
                } else {
                    worker.f.h(new androidx.work.l_2());
                }
            }
        }
    }

    /**
     * Shortcut that fixes case 25; the provider constructor below fixes case 18.
     */
    public e_2(SwitchButton switchButton) {
        this(switchButton, 25);
    }

    public e_2(androidx.core.app.j_2 provider) {
        this(provider, 18);
    }

    /**
     * Does nothing while d is null; a non-null value goes to y_2.a, and otherwise the error goes
     * to every listener in b, or to a warning log when there are none.
     */
    private void e() {
        y_2 lottieTask = (y_2) this.d;
        if (lottieTask.d == null) {
            return;
        }
        x_2 result = lottieTask.d;
        Object value = result.a;
        if (value != null) {
            y_2.a((y_2) this.d, value);
        } else {
            y_2 failedTask = (y_2) this.d;
            Throwable error = result.b;
            synchronized (failedTask) {
                // Listeners are copied while holding the task's lock and called from the copy, so
                // the loop runs over a snapshot of b.
                ArrayList listeners = new ArrayList(failedTask.b);
                if (listeners.isEmpty()) {
                    WarningLogger.warning("Lottie encountered an error but no failure listener was added:", error);
                } else {
                    Iterator iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        ((com.airbnb.lottie.v_2) iterator.next()).onResult(error);
                    }
                }
            }
        }
    }

    /**
     * Runs task t on executor o, then inside lock k sets D to Integer.MAX_VALUE and calls u(); the
     * getClass() calls only throw when d is null.
     */
    private void f() {
        ((io.grpc.okhttp.q_2) this.d).getClass();
        Object transport = this.d;
        ((io.grpc.okhttp.q_2) transport).o.execute(((io.grpc.okhttp.q_2) transport).t);
        synchronized (((io.grpc.okhttp.q_2) this.d).k) {
            ((io.grpc.okhttp.q_2) this.d).D = Integer.MAX_VALUE;
            ((io.grpc.okhttp.q_2) this.d).u();
        }
        ((io.grpc.okhttp.q_2) this.d).getClass();
    }
}
