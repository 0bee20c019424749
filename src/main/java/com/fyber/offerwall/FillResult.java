/*
 * Three fill outcomes, FILL, NO_FILL or TIMEOUT, with no error case.
 */
package com.fyber.offerwall;

public enum FillResult {
    FILL,
    NO_FILL,
    TIMEOUT
}
