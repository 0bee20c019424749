// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): why the SDK did not start.
package com.chartboost.sdk.events;

public class StartError {
    private final String message;

    public StartError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
