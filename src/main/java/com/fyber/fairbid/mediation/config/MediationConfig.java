package com.fyber.fairbid.mediation.config;

import com.fyber.fairbid.common.concurrency.SettableFuture;

import java.util.Collections;
import java.util.Map;

import app.ads.AdConfig2;

/**
 * The mediation config the SDK runs on: the per-ad-type SDK settings, the data passed on to the
 * exchange, and whether the test suite popup may show. loadedFuture completes once it is loaded.
 */
public class MediationConfig {

    public final SettableFuture<Boolean> loadedFuture = SettableFuture.create();
    private volatile AdConfig2 sdkConfiguration = new AdConfig2(null, null);
    private volatile Map<String, Object> exchangeData = Collections.emptyMap();
    private volatile boolean testSuitePopupEnabled;

    public void load(AdConfig2 sdkConfiguration, Map<String, Object> exchangeData, boolean testSuitePopupEnabled) {
        this.sdkConfiguration = sdkConfiguration;
        this.exchangeData = Collections.unmodifiableMap(exchangeData);
        this.testSuitePopupEnabled = testSuitePopupEnabled;
        loadedFuture.set(true);
    }

    public AdConfig2 getSdkConfiguration() {
        return sdkConfiguration;
    }

    public Map<String, Object> getExchangeData() {
        return exchangeData;
    }

    public boolean isTestSuitePopupEnabled() {
        return testSuitePopupEnabled;
    }
}
