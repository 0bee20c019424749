/*
 * Turns any throwable into a RequestException. A RequestException passes through, a
 * StatusCodeException becomes BadStatusCode, and an ExecutionException is unwrapped recursively.
 */
package com.fyber.offerwall;

import java.util.concurrent.ExecutionException;

public abstract class ExceptionMapper
{

    public static RequestException mapException(Throwable t)
    {
        Throwable actualCause;
        if (t instanceof RequestException)
        {
            actualCause = t;
        }
        else if (t instanceof StatusCodeException)
        {
            // The code and reason are dropped, since BadStatusCode is built with no arguments.
            actualCause = new RequestException.BadStatusCode();
        }
        else if (t instanceof ExecutionException)
        {
            // unwrap the cause thrown inside the task
            actualCause = mapException(t.getCause());
        }
        else
        {
            // Also reached when an ExecutionException has a null cause, since null fails every
            // instanceof test and is wrapped.
            actualCause = new RequestException.WrappedError(t);
        }
        return (RequestException) actualCause;
    }
}
