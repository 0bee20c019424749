// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): an image of a native ad, by its url and size.
package com.my.target.common.models;

import android.graphics.Bitmap;

public class ImageData {
    private final String url;
    private final int width;
    private final int height;

    public ImageData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /** Null: the stand-in downloads no image. */
    public Bitmap getBitmap() {
        return null;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
