/*
 * Same shape as ResponseCodeException: a numeric code plus a reason message.
 */
package com.fyber.offerwall;

public final class StatusCodeException extends SdkException {

    public final int code;

    public StatusCodeException(int code, String reason)
    {
        super(reason);
        this.code = code;
    }
}
