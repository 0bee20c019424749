/*
 * Mutable holder of carousel options that defaults to autoscroll on and a scale of 0.5. Each call
 * to build passes these options, in constructor order, to a new CarouselLayoutManager.
 */
package com.dalnolor.haby.android.presentation.custom;

import carousel.CarouselLayoutManager;

public final class CarouselLayoutManagerBuilder {
    public boolean autoScroll = true;
    public boolean flat;
    public boolean reversed;
    public float scaleFactor = 0.5f;
    public boolean stacked;
    public boolean vertical;

    public final CarouselLayoutManager build() {
        return new CarouselLayoutManager(this.reversed, this.stacked, this.scaleFactor, this.flat, this.vertical, this.autoScroll);
    }
}
