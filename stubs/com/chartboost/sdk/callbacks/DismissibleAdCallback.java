// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): events of a full-screen ad, with its dismissal.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.DismissEvent;

public interface DismissibleAdCallback extends AdCallback {
    void onAdDismiss(DismissEvent event);
}
