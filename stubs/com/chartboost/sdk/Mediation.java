// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): the mediation that drives the SDK, and its version.
package com.chartboost.sdk;

public class Mediation {
    private final String mediationType;
    private final String libraryVersion;
    private final String adapterVersion;

    public Mediation(String mediationType, String libraryVersion, String adapterVersion) {
        this.mediationType = mediationType;
        this.libraryVersion = libraryVersion;
        this.adapterVersion = adapterVersion;
    }

    public String getMediationType() { return mediationType; }
    public String getLibraryVersion() { return libraryVersion; }
    public String getAdapterVersion() { return adapterVersion; }
}
