// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): the reward of a watched ad.
package com.yandex.mobile.ads.rewarded;

public class Reward {
    private final int amount;
    private final String type;

    public Reward(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() { return amount; }
    public String getType() { return type; }
}
