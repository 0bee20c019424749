/*
 * Pausable task that, each time it runs, re-issues a stored mediation request as an automatic
 * request through the given retry action; the pause signal and executor go to the PausableRunnable
 * base.
 */
package app.ads;

import com.fyber.fairbid.common.concurrency.PausableRunnable;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.offerwall.AutoRetryRequestAction;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class AutoRequestRunnable extends PausableRunnable {

    public final AutoRetryRequestAction action;

    public final MediationRequest request;

    public AutoRequestRunnable(AutoRetryRequestAction invoker, MediationRequest request, com.fyber.fairbid.common.concurrency.PauseSignal signal, ScheduledThreadPoolExecutor executor) {
        super(signal, executor);
        this.action = invoker;
        this.request = request;
    }

    @Override
    public final void runTask() {
        // A new MediationRequest is built from the stored one and only that new object is marked
        // auto, so the same stored request can seed every run.
        MediationRequest request = new MediationRequest(this.request);
        request.setAutoRequest();
        this.action.invoke(request);
    }
}
