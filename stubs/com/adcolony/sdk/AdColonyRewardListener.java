// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): told the reward of a watched ad.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
