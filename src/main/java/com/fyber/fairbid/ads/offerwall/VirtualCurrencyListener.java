package com.fyber.fairbid.ads.offerwall;

/**
 * Told the answer of a virtual currency request: the coins earned since the last request, or why
 * there is no answer.
 */
public interface VirtualCurrencyListener {
    void onVirtualCurrencySuccess(VirtualCurrencySuccessfulResponse response);

    void onVirtualCurrencyError(VirtualCurrencyErrorResponse response);
}
