/*
 * Reacts to the outcome of one waterfall entry's fetch and moves the shared Waterfall forward.
 * onComplete turns a timeout from the future into a TIMEOUT fetch result delivered to the entry.
 * handleResult reports a status for the entry. On failure it either checks the next entry from the
 * waterfall's iterator or finishes with a NO_FILL event. On success it marks the waterfall
 * completed, audits every entry and reports any whose result changed, then finishes with a FILL
 * event. Once the waterfall's completed flag is set, handleResult does nothing.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;
import com.fyber.offerwall.FillResult;
import com.fyber.offerwall.RequestStatus;

import java.util.Iterator;
import java.util.concurrent.TimeoutException;

public final class WaterfallFetchListener implements SettableFuture.Listener {

    public final Waterfall state;
    public final WaterfallEntry request;

    public WaterfallFetchListener(Waterfall state, WaterfallEntry request) {
        this.state = state;
        this.request = request;
    }

    public final void handleResult(FetchResult originalResult, FetchResult finalResult) {
        if (!this.state.completed.get()) {
            // On failure, the reason logged and reported comes from the entry's own fetchResult,
            // not from finalResult.
            if (!finalResult.isSuccess()) {
                FetchFailure fetchFailure = this.request.fetchResult.getFetchFailure();
                // An entry without an adapter (its network did not start) is named by its network model.
                Logger.debug("Waterfall - Fetch was not successful for " + this.request.networkModel.getName() + " - Reason: " + fetchFailure);
                FetchFailure originalFailure = originalResult.getFetchFailure();
                // Without an original failure the call ends here: no status is reported and the
                // waterfall does not advance.
                if (originalFailure != null) {
                    if (fetchFailure != null) {
                        RequestStatus status;
                        // SKIPPED and TIMEOUT keep their own status; any other failure type, for
                        // example CAPPED, is reported as NO_FILL.
                        switch (fetchFailure.getErrorType()) {
                            case SKIPPED:
                                status = RequestStatus.SKIPPED;
                                break;
                            case TIMEOUT:
                                status = RequestStatus.TIMEOUT;
                                break;
                            default:
                                status = RequestStatus.NO_FILL;
                                break;
                        }
                        this.state.reportState(this.request, status);
                    }
                    // An original TIMEOUT failure ends the call after reporting, with the
                    // waterfall neither advanced nor finished by this call.
                    if (originalFailure.getErrorType() != RequestFailure.TIMEOUT) {
                        // Move on to the next network unless the waterfall is exhausted or an entry already filled
                        boolean isEntriesSuccess = false;
                        boolean canMoveForward = this.state.iterator.hasNext() && !this.state.completed.get();
                        if (canMoveForward) {
                            // The scan stops at the first successful entry; with three entries
                            // where the second filled, it ends after two and sets
                            // isEntriesSuccess.
                            Iterator it = this.state.entries.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (((WaterfallEntry) it.next()).fetchResult.isSuccess()) {
                                    isEntriesSuccess = true;
                                    break;
                                }
                            }
                        }
                        if (!canMoveForward || isEntriesSuccess) {
                            Logger.debug("Waterfall - No more networks to fetch in the waterfall");
                            this.state.finish();
                            FillResult result = FillResult.NO_FILL;
                            // The event is posted only when something listens for 17; arg1 carries
                            // the placement id and obj the FillResult, sent through the event bus
                            // main-thread handler.
                            if (EventBus.hasReceivers(17)) {
                                Handler eventBusMainThread = EventBus.eventBusMainThread;
                                Message message = eventBusMainThread.obtainMessage(17);
                                message.arg1 = this.state.placement.getId();
                                message.obj = result;
                                eventBusMainThread.sendMessage(message);
                            }
                            return;
                        }
                        // Otherwise the next entry is taken from the iterator and checked.
                        this.state.checkEntry((WaterfallEntry) this.state.iterator.next(), false);
                        return;
                    }
                    return;
                }
                return;
            }
            // On the success path the entry's adapter is read directly, so a filled entry is
            // expected to have one.
            Logger.debug("Waterfall - Got a fill from " + this.request.adapter.getMarketingName());
            this.state.reportState(this.request, RequestStatus.FILL);
            // compareAndSet lets only one caller run the audit loop, even when two fills pass the
            // completed check above.
            if (this.state.completed.compareAndSet(false, true)) {
                Iterator it2 = this.state.entries.iterator();
                while (it2.hasNext()) {
                    WaterfallEntry entry = (WaterfallEntry) it2.next();
                    FetchResult currentFetchResult = entry.fetchResult;
                    // audit may replace entry.fetchResult; only entries whose result changed are
                    // reported, using the same status mapping as the failure path.
                    entry.audit("Waterfall audit stopped");
                    if (!currentFetchResult.equals(entry.fetchResult)) {
                        RequestStatus status;
                        // A changed result is expected to carry a FetchFailure, since its error
                        // type is read without a null check.
                        switch (entry.fetchResult.getFetchFailure().getErrorType()) {
                            case SKIPPED:
                                status = RequestStatus.SKIPPED;
                                break;
                            case TIMEOUT:
                                status = RequestStatus.TIMEOUT;
                                break;
                            default:
                                status = RequestStatus.NO_FILL;
                                break;
                        }
                        this.state.reportState(entry, status);
                    }
                }
            }
            // finish and the FILL event run whichever caller won the compareAndSet.
            this.state.finish();
            FillResult result2 = FillResult.FILL;
            if (EventBus.hasReceivers(17)) {
                Handler eventBusMainThread = EventBus.eventBusMainThread;
                Message message = eventBusMainThread.obtainMessage(17);
                message.arg1 = this.state.placement.getId();
                message.obj = result2;
                eventBusMainThread.sendMessage(message);
            }
        }
    }

    /**
     * Only a throwable whose cause is a TimeoutException is handled; a null throwable, a bare
     * TimeoutException with no cause, or any other cause does nothing, and the result value is
     * never read.
     */
    @Override
    public final void onComplete(Object fetchResult, Throwable th) {
        // A fetch that timed out is recorded on the entry as a timeout failure
        if (th != null && th.getCause() instanceof TimeoutException) {
            // The timeout result is stamped with the time it is handled, not the time the fetch
            // started.
            long currentTimeMillis = System.currentTimeMillis();
            FetchResult timeoutResult = new FetchResult(currentTimeMillis, FetchFailure.TIMEOUT);
            this.request.deliverResult(timeoutResult);
        }
    }
}
