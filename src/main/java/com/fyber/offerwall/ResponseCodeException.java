/*
 * A final SdkException that pairs a numeric code with the reason passed to super.
 */
package com.fyber.offerwall;

public final class ResponseCodeException extends SdkException {

    public final int code;

    public ResponseCodeException(int code, String reason)
    {
        super(reason);
        this.code = code;
    }
}
