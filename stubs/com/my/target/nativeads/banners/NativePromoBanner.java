// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): the content of a loaded native ad (a plain
// text ad that opens a web page; no images).
package com.my.target.nativeads.banners;

import com.my.target.common.models.ImageData;

public class NativePromoBanner {
    private final String title;

    public NativePromoBanner(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "A test ad of the myTarget stand-in";
    }

    public String getCtaText() {
        return "Open";
    }

    public boolean hasVideo() {
        return false;
    }

    /** "web" or "store". */
    public String getNavigationType() {
        return "web";
    }

    public float getRating() {
        return 0f;
    }

    public int getVotes() {
        return 0;
    }

    public String getDomain() {
        return "localhost";
    }

    public ImageData getIcon() {
        return null;
    }

    public ImageData getImage() {
        return null;
    }

    public String getDisclaimer() {
        return null;
    }

    public String getAgeRestrictions() {
        return "0+";
    }

    public boolean hasAdChoices() {
        return false;
    }

    public ImageData getAdChoicesIcon() {
        return null;
    }
}
