/*
 * Pairs a RequestFailure category with a readable message to say why a fetch failed; shared
 * constants cover the usual causes and new instances can carry specific messages.
 */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;

/**
 * Why a network fetch failed.
 */
public class FetchFailure {

    /**
     * Shared instances; the same object may be handed to many results, which holds up because both
     * fields are final.
     */
    public static final FetchFailure UNKNOWN = new FetchFailure(RequestFailure.UNKNOWN, "Unknown error");
    public static final FetchFailure TIMEOUT = new FetchFailure(RequestFailure.TIMEOUT, "Request timed out");
    public static final FetchFailure NO_FILL = new FetchFailure(RequestFailure.NO_FILL, "No fill");
    public static final FetchFailure ADAPTER_NOT_STARTED =
            new FetchFailure(RequestFailure.ADAPTER_NOT_STARTED, "Adapter not started");
    public static final FetchFailure CAPPED = new FetchFailure(RequestFailure.CAPPED, "Capped");

    public final RequestFailure errorType;
    public final String message;

    public FetchFailure(RequestFailure errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }

    public RequestFailure getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FetchFailure{" + errorType + ", " + message + "}";
    }
}
