package com.fyber.offerwall;

/**
 * Why an adapter failed to start.
 */
public enum AdapterErrorCode {
    NOT_CONFIGURED, SDK_NOT_FOUND, UNKNOWN
}
