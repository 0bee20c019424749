/*
 * Eight request statuses as plain constants; nothing here limits which status may follow which.
 */
package com.fyber.offerwall;

public enum RequestStatus {
    REQUESTING,
    FILL,
    NO_FILL,
    TIMEOUT,
    SKIPPED,
    CAPPED,
    ADAPTER_ERROR,
    UNSUPPORTED_AD_TYPE
}
