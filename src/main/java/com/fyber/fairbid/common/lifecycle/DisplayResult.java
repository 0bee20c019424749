/*
 * Describes how showing an ad ended: a null error means success, optionally carrying the banner
 * that was shown, while an Error holds a type, message and RequestFailure. The constructor copies
 * the error's message and failure into top-level fields so callers can read them without
 * unwrapping, and shared constants cover common outcomes.
 */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.banner.BannerWrapper;

/**
 * The outcome of showing an ad: success (with the banner for banners) or an error.
 */
public class DisplayResult {

    public static final DisplayResult SUCCESS = new DisplayResult();
    /**
     * Shared failure result of type NOT_READY; its fetchFailure is RequestFailure.UNAVAILABLE.
     */
    public static final DisplayResult NOT_READY =
            new DisplayResult(new Error(ErrorType.NOT_READY, "Ad is not ready", RequestFailure.UNAVAILABLE));

    public enum ErrorType {
        NOT_READY, INTERNAL_ERROR, TIMEOUT, REQUEST_ERROR, AD_EXPIRED, APP_NOT_FOREGROUND, AD_REUSED
    }

    public static class Error {
        public final ErrorType errorType;
        public final String errorMessage;
        public final RequestFailure requestFailure;

        public Error(ErrorType errorType, String errorMessage, RequestFailure requestFailure) {
            this.errorType = errorType;
            this.errorMessage = errorMessage;
            this.requestFailure = requestFailure;
        }

        public ErrorType getErrorType() {
            return errorType;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String toString() {
            // Renders as type and message, e.g. "NOT_READY: Ad is not ready" for NOT_READY's
            // error.
            return errorType + ": " + errorMessage;
        }
    }

    /** The result a banner's display ends with when the banner is destroyed. */
    public static final DisplayResult BANNER_DESTROYED = new DisplayResult(null, null, true);

    public final Error error;
    /**
     * True only for BANNER_DESTROYED, the one caller that passes true; because that result has no
     * error, isSuccess is also true for it, so this flag is how it is told apart.
     */
    public final boolean wasBannerDestroyed;
    /** The display timeout, in seconds, that a TIMEOUT result ran out of; 0 for other results. */
    public int displayTimeout;
    public final BannerWrapper bannerWrapper;
    public final String errorMessage;
    public final RequestFailure fetchFailure;

    private DisplayResult() {
        this(null, null);
    }

    public DisplayResult(BannerWrapper bannerWrapper) {
        this(null, bannerWrapper);
    }

    public DisplayResult(Error error) {
        this(error, null);
    }

    private DisplayResult(Error error, BannerWrapper bannerWrapper) {
        this(error, bannerWrapper, false);
    }

    private DisplayResult(Error error, BannerWrapper bannerWrapper, boolean wasBannerDestroyed) {
        this.wasBannerDestroyed = wasBannerDestroyed;
        this.error = error;
        this.bannerWrapper = bannerWrapper;
        // Both are null for successes and mirror the Error's fields otherwise.
        this.errorMessage = error == null ? null : error.errorMessage;
        this.fetchFailure = error == null ? null : error.requestFailure;
    }

    /**
     * Success depends only on error, not on whether a banner is present.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public BannerWrapper getBannerWrapper() {
        return bannerWrapper;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return isSuccess() ? "DisplayResult{success}" : "DisplayResult{" + error + "}";
    }
}
