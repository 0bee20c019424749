// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a banner's size type
// (3 smart, 4 standard 320x50, 5 custom) and its custom width and height.
package com.mbridge.msdk.out;

public class BannerSize {
    private final int sizeType;
    private final int width;
    private final int height;

    public BannerSize(int sizeType, int width, int height) {
        this.sizeType = sizeType;
        this.width = width;
        this.height = height;
    }

    public int getSizeType() { return sizeType; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
