// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): the kind of a banner error.
package com.unity3d.services.banners;

public enum BannerErrorCode { UNKNOWN, NATIVE_ERROR, WEBVIEW_ERROR, NO_FILL }
