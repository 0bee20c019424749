package com.fyber.fairbid.mediation.pmn;

import java.util.Map;

/**
 * A programmatic network's bid token for an auction: its network, programmatic name, app id,
 * placement (instance) id, session token and instance data.
 */
public class ProgrammaticNetworkInfo {

    public final String networkName;
    public final String programmaticName;
    public final String appId;
    public final String placementId;
    public final String sessionId;
    public final Map<String, Object> instanceData;

    public ProgrammaticNetworkInfo(String networkName, String programmaticName, String appId, String placementId,
                                   String sessionId, Map<String, Object> instanceData) {
        this.networkName = networkName;
        this.programmaticName = programmaticName;
        this.appId = appId;
        this.placementId = placementId;
        this.sessionId = sessionId;
        this.instanceData = instanceData;
    }

    @Override
    public String toString() {
        return "ProgrammaticNetworkInfo{" + networkName + ", " + placementId + "}";
    }
}
