package com.fyber.fairbid.ads;

/**
 * What the app chose when it started the offer wall.
 */
public class OfferWallStartOptions {

    private final boolean advertisingIdDisabled;

    public OfferWallStartOptions(boolean advertisingIdDisabled) {
        this.advertisingIdDisabled = advertisingIdDisabled;
    }

    public boolean isAdvertisingIdDisabled() {
        return advertisingIdDisabled;
    }
}
