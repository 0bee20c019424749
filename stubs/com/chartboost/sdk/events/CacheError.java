// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): why an ad did not load.
package com.chartboost.sdk.events;

public class CacheError {
    public enum Code {
        INTERNAL, INTERNET_UNAVAILABLE, NETWORK_FAILURE, NO_AD_FOUND, SESSION_NOT_STARTED, SERVER_ERROR,
        ASSET_DOWNLOAD_FAILURE, BANNER_DISABLED, BANNER_VIEW_IS_DETACHED
    }

    private final Code code;
    private final Exception exception;

    public CacheError(Code code, Exception exception) {
        this.code = code;
        this.exception = exception;
    }

    public Code getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "CacheError: " + code.name();
    }
}
