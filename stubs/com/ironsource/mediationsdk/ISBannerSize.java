// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): the banner sizes, in dp.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    public static final ISBannerSize LARGE = new ISBannerSize(320, 90);
    public static final ISBannerSize RECTANGLE = new ISBannerSize(300, 250);

    private final int width;
    private final int height;

    private ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
