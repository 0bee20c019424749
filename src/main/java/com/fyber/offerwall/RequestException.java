package com.fyber.offerwall;

/** Why a request to the SDK's servers failed, as ExceptionMapper gives it. */
public abstract class RequestException extends Exception {

    RequestException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The server answered with a status code that is not a success. */
    public static final class BadStatusCode extends RequestException {
        public BadStatusCode() {
            super("Bad status code", null);
        }
    }

    /** Any other error, kept as the cause. */
    public static final class WrappedError extends RequestException {
        public WrappedError(Throwable cause) {
            super(cause != null ? cause.getMessage() : null, cause);
        }
    }
}
