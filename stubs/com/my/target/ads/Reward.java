// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): the reward a watched rewarded ad gives.
package com.my.target.ads;

public class Reward {
    public final String type;

    Reward(String type) {
        this.type = type;
    }
}
