package com.fyber.currency;

/**
 * The offer wall SDK's virtual currency failure, as its requests read it.
 */
public final class VirtualCurrencyErrorResponse {

    /** What went wrong with the currency server's answer. */
    public enum ErrorType {
        INVALID_RESPONSE,
        INVALID_RESPONSE_SIGNATURE,
        SERVER_RETURNED_ERROR,
        ERROR_OTHER
    }

    private VirtualCurrencyErrorResponse() {
    }
}
