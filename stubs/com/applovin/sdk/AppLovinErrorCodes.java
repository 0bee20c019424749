// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): error codes of a failed load.
package com.applovin.sdk;

public final class AppLovinErrorCodes {
    public static final int NO_FILL = 204;

    private AppLovinErrorCodes() {
    }
}
