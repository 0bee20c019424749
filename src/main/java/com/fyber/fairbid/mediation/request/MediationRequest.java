/*
 * Holds one ad request for a placement, together with the flags that mediation sets and reads as
 * the request proceeds. Each request draws a process-wide sequential request id and a random
 * session id when it is constructed. The copy constructor makes a new request with fresh ids that
 * keeps the original's configuration. A per-request future carries the outcome of the
 * impression-store step to any registered listeners.
 */
package com.fyber.fairbid.mediation.request;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request for an ad of a placement, with the flags that follow it through mediation.
 */
public class MediationRequest {

    /**
     * Shared by every request in the process. getAndIncrement gives each new request a distinct id
     * in construction order (1, 2, 3 and so on), even when requests are built on different
     * threads.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Constants.AdType adType;
    private final int placementId;
    private final int requestId;
    /**
     * A random UUID for each request, so two requests for the same placement, a copy included, are
     * told apart by it.
     */
    private final String mediationSessionId;
    private boolean isRefresh;
    private boolean isCancelled;
    private boolean isTestSuiteRequest;
    private boolean isAutoRequest;
    private boolean isFastFirstRequest;
    private int bannerRefreshInterval;
    private String adUnitId;
    private InternalBannerOptions internalBannerOptions;
    private ExecutorService executorService;
    /**
     * Created along with the request and written only through setImpressionStoreUpdated.
     */
    private final SettableFuture<Boolean> impressionStoreUpdated = SettableFuture.create();

    public MediationRequest(Constants.AdType adType, int placementId) {
        this.adType = adType;
        this.placementId = placementId;
        this.requestId = NEXT_ID.getAndIncrement();
        this.mediationSessionId = UUID.randomUUID().toString();
    }

    /** A new request for the same placement, keeping the original's flags. */
    public MediationRequest(MediationRequest original) {
        // Chaining to the main constructor gives the copy its own request id, session id and
        // impression future, so it is tracked as a new request. isRefresh, isCancelled and
        // isFastFirstRequest are not copied and start false.
        this(original.adType, original.placementId);
        this.isTestSuiteRequest = original.isTestSuiteRequest;
        this.isAutoRequest = original.isAutoRequest;
        this.bannerRefreshInterval = original.bannerRefreshInterval;
        this.adUnitId = original.adUnitId;
        // The banner options and the executor are shared by reference with the original, not
        // duplicated.
        this.internalBannerOptions = original.internalBannerOptions;
        this.executorService = original.executorService;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public int getPlacementId() {
        return placementId;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getMediationSessionId() {
        return mediationSessionId;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public boolean isTestSuiteRequest() {
        return isTestSuiteRequest;
    }

    /**
     * One-way setter: no method clears this flag, so a request stays a test suite request once
     * marked, and any copy made afterwards inherits the flag.
     */
    public void setTestSuiteRequest() {
        isTestSuiteRequest = true;
    }

    public boolean isAutoRequest() {
        return isAutoRequest;
    }

    /**
     * Also one-way, and inherited by copies made after this call.
     */
    public void setAutoRequest() {
        isAutoRequest = true;
    }

    public boolean isFastFirstRequest() {
        return isFastFirstRequest;
    }

    /**
     * Unlike the auto and test suite flags, this flag can be cleared, and copies do not inherit
     * it.
     */
    public void setFastFirstRequest(boolean fastFirstRequest) {
        isFastFirstRequest = fastFirstRequest;
    }

    public int getBannerRefreshInterval() {
        return bannerRefreshInterval;
    }

    public void setBannerRefreshInterval(int bannerRefreshInterval) {
        this.bannerRefreshInterval = bannerRefreshInterval;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public InternalBannerOptions getInternalBannerOptions() {
        return internalBannerOptions;
    }

    public void setInternalBannerOptions(InternalBannerOptions internalBannerOptions) {
        this.internalBannerOptions = internalBannerOptions;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /** Tells whether the shown fill's impression was stored for frequency capping. */
    public void setImpressionStoreUpdated(boolean updated) {
        impressionStoreUpdated.set(updated);
    }

    /**
     * Registers on the same future that setImpressionStoreUpdated completes, and passes the
     * executor through unchanged.
     */
    public void addImpressionStoreUpdatedListener(SettableFuture.Listener<Boolean> listener, Executor executor) {
        impressionStoreUpdated.addListener(listener, executor);
    }

    @Override
    public String toString() {
        // Shows the ad type, placement and request id, but not the session id or any flag.
        return "MediationRequest{" + adType + ", placement " + placementId + ", request " + requestId + "}";
    }
}
