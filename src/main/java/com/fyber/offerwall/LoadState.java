package com.fyber.offerwall;

/**
 * Outcome of one load attempt. A timeout is kept separate from a general failure.
 */
public enum LoadState {
    LOADING, // start loading the ad
    LOAD_SUCCESS, // ad loaded successfully
    LOAD_FAILURE, // general failure to load
    LOAD_TIMEOUT, // timeout failure
    UNKNOWN_ERROR // some other error
}
