// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): told the signals a bid request carries.
package com.adcolony.sdk;

public abstract class AdColonySignalsListener {
    public abstract void onSuccess(String signals);

    public void onFailure() { }
}
