/*
 * The reasons a request fails. Banner uses NO_FILL for no fill and UNAVAILABLE for a failed show.
 */
package com.fyber.fairbid.ads;

/**
 * Why a request gave no ad.
 */
public enum RequestFailure {
    UNKNOWN,
    INTERNAL,
    NO_FILL,
    NETWORK_ERROR,
    CONFIGURATION_ERROR,
    TIMEOUT,
    ADAPTER_NOT_STARTED,
    BAD_CREDENTIALS,
    SKIPPED,
    CANCELED,
    NOT_YET_REQUESTED,
    UNSUPPORTED_AD_TYPE,
    CAPPED,
    UNAVAILABLE,
    REMOTE_ERROR
}
