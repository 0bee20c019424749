// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): told the result of a load.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
