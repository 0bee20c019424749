// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): events of an interstitial.
package com.chartboost.sdk.callbacks;

public interface InterstitialCallback extends DismissibleAdCallback {
}
