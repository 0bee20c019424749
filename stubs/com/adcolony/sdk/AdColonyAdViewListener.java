// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): events of a banner view request.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView view);

    public void onRequestNotFilled(AdColonyZone zone) { }
    public void onClicked(AdColonyAdView view) { }
}
