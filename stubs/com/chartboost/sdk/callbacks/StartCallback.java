// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): told when the SDK's start ended; the error is null when it started.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.StartError;

public interface StartCallback {
    void onStartCompleted(StartError error);
}
