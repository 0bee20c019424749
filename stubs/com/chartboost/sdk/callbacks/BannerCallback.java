// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): events of a banner.
package com.chartboost.sdk.callbacks;

public interface BannerCallback extends AdCallback {
}
