// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): options of a request: the object id that ties a show to its load.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
    private String objectId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }
}
