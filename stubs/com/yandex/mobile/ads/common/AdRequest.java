// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): what an ad request tells about the user and the mediation.
package com.yandex.mobile.ads.common;

import android.location.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * setLocation drops its location here, while the Yandex SDK's builder adds it to the request.
 */
public final class AdRequest {
    private final Map<String, String> parameters;

    private AdRequest(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public static final class Builder {
        public Builder() {
        }
        private final Map<String, String> parameters = new HashMap<>();

        public Builder setAge(String age) {
            parameters.put("age", age);
            return this;
        }

        public Builder setGender(String gender) {
            parameters.put("gender", gender);
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder setParameters(Map<String, String> values) {
            parameters.putAll(values);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(parameters);
        }
    }
}
