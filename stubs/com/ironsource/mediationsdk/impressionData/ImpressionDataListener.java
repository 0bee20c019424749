// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): what the
// SDK tells of each impression of any of its ads.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData data);
}
