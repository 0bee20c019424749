// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): a banner size.
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static UnityBannerSize getStandard() { return new UnityBannerSize(320, 50); }
    public static UnityBannerSize getLeaderboard() { return new UnityBannerSize(728, 90); }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
