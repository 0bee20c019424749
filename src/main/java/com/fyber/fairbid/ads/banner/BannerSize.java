package com.fyber.fairbid.ads.banner;

/**
 * A banner's size: SMART fills the width with a standard height, MREC is 300x250.
 */
public enum BannerSize {
    SMART(0, 50), MREC(300, 250);

    public final int width;
    public final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMrec() {
        return this == MREC;
    }
}
