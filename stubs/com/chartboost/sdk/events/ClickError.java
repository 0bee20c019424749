// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): why a click failed.
package com.chartboost.sdk.events;

public class ClickError {
    public enum Code {
        URI_INVALID, URI_UNRECOGNIZED, INTERNAL
    }

    private final Code code;
    private final Exception exception;

    public ClickError(Code code, Exception exception) {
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
        return "ClickError: " + code.name();
    }
}
