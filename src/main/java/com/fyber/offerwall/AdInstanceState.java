package com.fyber.offerwall;

/**
 * States per instance
 */
public enum AdInstanceState {
    /**
     * Covers every LoadState and RequestStatus name, plus IDLE and NOT_REQUESTED.
     */
    IDLE,
    LOADING, // start loading the ad
    LOAD_SUCCESS, // ad loaded successfully
    LOAD_FAILURE, // general failure to load
    LOAD_TIMEOUT, // timeout failure
    NOT_REQUESTED,
    REQUESTING,
    FILL,
    NO_FILL,
    TIMEOUT,
    CAPPED,
    ADAPTER_ERROR,
    SKIPPED,
    UNKNOWN_ERROR, // some other error
    UNSUPPORTED_AD_TYPE
}
