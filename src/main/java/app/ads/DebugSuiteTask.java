/*
 * Runs in two hops: in mode 0 it runs on the scheduler's thread pool and posts a mode 1 copy of
 * itself to the scheduler's mediation executor, and in mode 1 it opens the test suite on the
 * stored activity with the stored launch source.
 */
package app.ads;

import android.app.Activity;

public final class DebugSuiteTask implements Runnable {
    public final int mode;
    public final Activity activity;
    public final com.fyber.offerwall.LaunchSource source;
    public final DebugSuiteScheduler scheduler;

    public DebugSuiteTask(DebugSuiteScheduler debugSuiteScheduler, Activity activity, com.fyber.offerwall.LaunchSource source, int mode) {
        this.mode = mode;
        this.scheduler = debugSuiteScheduler;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Re-post onto the scheduler's executor, which then opens the test suite
                DebugSuiteTask debugSuiteTask = new DebugSuiteTask(this.scheduler, this.activity, this.source, 1);
                this.scheduler.mediation.execute(debugSuiteTask);
                break;
            default:
                // Any mode other than 0 opens the suite directly, so building the task with mode 1
                // skips the re-post.
                TestSuiteLauncher.openTestSuite(this.activity, this.source);
                break;
        }
    }
}
