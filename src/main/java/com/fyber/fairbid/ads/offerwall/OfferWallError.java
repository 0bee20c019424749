package com.fyber.fairbid.ads.offerwall;

/**
 * Why an offer wall show or a virtual currency request failed.
 */
public enum OfferWallError {
    DEVICE_NOT_SUPPORTED,
    CONNECTION_ERROR,
    SDK_NOT_STARTED,
    NULL_CONTEXT_REFERENCE,
    SECURITY_TOKEN_NOT_PROVIDED,
    INVALID_VIRTUAL_CURRENCY_RESPONSE,
    INVALID_VIRTUAL_CURRENCY_RESPONSE_SIGNATURE,
    VIRTUAL_CURRENCY_SERVER_RETURNED_ERROR,
    UNKNOWN_ERROR
}
