package com.fyber.fairbid.mediation.display;

import com.fyber.fairbid.internal.Constants;

import org.json.JSONObject;

/**
 * One network instance of a placement's waterfall, as the config gives it.
 */
public class NetworkModel {

    private final String name;
    private final String instanceId;
    private final Constants.AdType adType;
    private final int placementId;
    private final int loadTimeout;
    private final JSONObject instanceData;

    public NetworkModel(String name, String instanceId, Constants.AdType adType, int placementId, int loadTimeout,
                        JSONObject instanceData) {
        this.name = name;
        this.instanceId = instanceId;
        this.adType = adType;
        this.placementId = placementId;
        this.loadTimeout = loadTimeout;
        this.instanceData = instanceData != null ? instanceData : new JSONObject();
    }

    public String getName() {
        return name;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public int getPlacementId() {
        return placementId;
    }

    /** Seconds a fetch of this instance may take. */
    public int getLoadTimeout() {
        return loadTimeout;
    }

    public JSONObject getInstanceData() {
        return instanceData;
    }

    @Override
    public String toString() {
        return "NetworkModel{" + name + ", " + instanceId + "}";
    }
}
