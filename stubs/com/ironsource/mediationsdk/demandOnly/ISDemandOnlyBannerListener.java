// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): the demand-only banner
// callbacks, by instance id.
package com.ironsource.mediationsdk.demandOnly;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface ISDemandOnlyBannerListener {
    void onBannerAdLoaded(String instanceId);

    void onBannerAdLoadFailed(String instanceId, IronSourceError error);

    void onBannerAdShown(String instanceId);

    void onBannerAdClicked(String instanceId);

    void onBannerAdLeftApplication(String instanceId);
}
