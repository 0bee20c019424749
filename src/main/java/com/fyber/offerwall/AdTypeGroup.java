/*
 * Four ad type groups as plain constants with no data or behavior.
 */
package com.fyber.offerwall;

public enum AdTypeGroup {
    TRADITIONAL,
    PROGRAMMATIC,
    NON_TRADITIONAL,
    UNSUPPORTED_PROGRAMMATIC
}
