/*
 * Four ad categories; the constants carry no data beyond name and ordinal.
 */
package com.fyber.offerwall;

public enum AdCategory {
    TRADITIONAL,
    MARKETPLACE,
    PROGRAMMATIC,
    NON_TRADITIONAL
}
