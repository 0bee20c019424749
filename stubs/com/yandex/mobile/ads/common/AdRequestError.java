// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): why an ad did not load (code 4 no fill).
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() { return code; }
    public String getDescription() { return description; }
}
