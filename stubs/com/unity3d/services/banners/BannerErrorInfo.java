// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): why a banner did not load.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;
    public final BannerErrorCode errorCode;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
