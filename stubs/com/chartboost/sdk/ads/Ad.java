// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): an ad of a location: cache it, then show it.
package com.chartboost.sdk.ads;

public interface Ad {
    String getLocation();

    void cache();

    boolean isCached();

    void show();

    void clearCache();
}
