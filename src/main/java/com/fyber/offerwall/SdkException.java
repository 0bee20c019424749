/*
 * Abstract checked base for SDK errors, built with or without a reason message.
 */
package com.fyber.offerwall;

public abstract class SdkException extends Exception {

    protected SdkException()
    {
        super();
    }

    protected SdkException(String reason)
    {
        super(reason);
    }
}
