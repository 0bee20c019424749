/*
 * Tracking event kinds, each with a lowercase string value kept apart from its constant name.
 */
package com.fyber.offerwall;

import org.jetbrains.annotations.NotNull;

public enum TrackingEventType {
    CLICK("click"),
    IMPRESSION("impression");

    @NotNull
    public final String value;

    TrackingEventType(String value) {
        this.value = value;
    }
}
