// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads, not served here): how an ad request ended.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_ERROR, NO_FILL, AD_NOT_SET, AD_NO_LONGER_AVAILABLE, AD_CACHE_NOT_READY, INTERNAL_ERROR, SERVER_ERROR,
        NETWORK_CONNECTION_ERROR, INVALID_REQUEST, NO_NETWORK, NETWORK_UNREACHABLE, EARLY_REFRESH_REQUEST
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        // The message is just the code's name here; the SDK writes readable ones.
        this(statusCode, statusCode.name());
    }

    InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
