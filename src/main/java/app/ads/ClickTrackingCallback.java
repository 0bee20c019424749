/*
 * Handles the result of an ad click for one placement show: a success fires the winner's
 * click-tracking URL and reports the click, and a failure is only logged.
 */
package app.ads;

import android.text.TextUtils;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.concurrency.callbacks.ResultCallback;
import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.internal.Logger;

public final class ClickTrackingCallback extends ResultCallback {
    public final ShowEventListener reporter;

    public final PlacementShow request;

    public ClickTrackingCallback(ShowEventListener reporter, SettableFuture future, PlacementShow request) {
        super(future);
        this.reporter = reporter;
        this.request = request;
    }

    @Override
    public final void onResult(Object result, Exception exception) {
        // The result value itself is never read; only whether an exception came with it decides
        // the path.
        if (exception == null) {
            PlacementShow show = this.request;
            String clickUrl = show.winnerInfo != null ? show.winnerInfo.getTrackingUrls().getClickUrl() : null;
            ShowEventListener placementShowEventReporter = this.reporter;
            // With no winner info, or an empty click URL, no HTTP call is made, but reportAdClick
            // still runs below.
            if (!TextUtils.isEmpty(clickUrl)) {
                HttpClient.createHttpConnectionBuilder(clickUrl).build().trigger(placementShowEventReporter.scheduler);
            }
            placementShowEventReporter.reportAdClick(show);
            return;
        }
        Logger.debug("TrackingEventReporter - Click callback not successful - " + exception);
    }
}
