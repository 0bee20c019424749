/*
 * Holds one ad display's channels: event streams for display results and clicks, and one-shot
 * futures for close, reward, billable impression, shown state, activity start and creative
 * metadata. The constructor links the display stream to adDisplayedListener, so a successful
 * display result also marks the ad as shown.
 */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.adtransparency.interceptors.MetadataReport;
import com.fyber.fairbid.common.concurrency.SettableFuture;

import kotlin.Result;

/**
 * The events of one ad display, sent by the network's cached ad and read by the SDK.
 */
public class AdDisplay {

    public final EventStream<DisplayResult> displayEventStream = EventStream.create();
    public final EventStream<Boolean> clickEventStream = EventStream.create();
    public final SettableFuture<Boolean> closeListener = SettableFuture.create();
    public final SettableFuture<Boolean> rewardListener = SettableFuture.create();
    public final SettableFuture<Boolean> billableImpressionListener = SettableFuture.create();
    public final SettableFuture<Boolean> adDisplayedListener = SettableFuture.create();
    public final SettableFuture<String> activityStarted = SettableFuture.create();
    /** The shown ad's creative metadata, or why there is none. */
    public final SettableFuture<Result<MetadataReport>> reportAdMetadataListener = SettableFuture.create();
    /**
     * Set from the builder; off unless Builder.supportsBillableImpressionCallback was called.
     */
    public boolean supportsBillableImpressionCallback;

    public AdDisplay() {
        this(new Builder());
    }

    protected AdDisplay(Builder builder) {
        this.supportsBillableImpressionCallback = builder.supportsBillableImpressionCallback;
        // A display that succeeds has been shown.
        displayEventStream.addListener(result -> {
            // The listener runs on the sending thread through Runnable::run. Failed results leave
            // the future pending, and since a SettableFuture keeps only its first value, a second
            // success changes nothing.
            if (result != null && result.isSuccess()) {
                adDisplayedListener.set(true);
            }
        }, Runnable::run);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean supportsBillableImpressionCallback() {
        return supportsBillableImpressionCallback;
    }

    public static class Builder {
        boolean supportsBillableImpressionCallback;

        public Builder supportsBillableImpressionCallback() {
            this.supportsBillableImpressionCallback = true;
            return this;
        }

        public AdDisplay build() {
            return new AdDisplay(this);
        }
    }
}
