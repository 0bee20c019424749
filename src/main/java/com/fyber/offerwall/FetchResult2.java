/*
 * Four fetch outcomes; unlike FillResult, this adds an ERROR case.
 */
package com.fyber.offerwall;

public enum FetchResult2 {
    FILL,
    NO_FILL,
    ERROR,
    TIMEOUT;
}
