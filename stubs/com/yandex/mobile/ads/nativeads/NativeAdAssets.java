// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): a native ad's assets (text only: no
// images or media, no rating).
package com.yandex.mobile.ads.nativeads;

public class NativeAdAssets {
    private final String title;
    private final String sponsored;
    private final String callToAction;

    NativeAdAssets(String title, String sponsored, String callToAction) {
        this.title = title;
        this.sponsored = sponsored;
        this.callToAction = callToAction;
    }

    public String getTitle() { return title; }
    public String getSponsored() { return sponsored; }
    public String getDomain() { return null; }
    public String getAge() { return "18+"; }
    public String getCallToAction() { return callToAction; }
    public String getPrice() { return null; }
    public String getWarning() { return null; }
    public String getBody() { return null; }
    public NativeAdImage getIcon() { return null; }
    public NativeAdImage getImage() { return null; }
    public NativeAdMedia getMedia() { return null; }
    public Float getRating() { return null; }
    public String getReviewCount() { return null; }
    public boolean isFeedbackAvailable() { return false; }
}
