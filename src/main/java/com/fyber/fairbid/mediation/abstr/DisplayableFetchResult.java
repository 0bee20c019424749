/*
 * Holds either a loaded ad or a fetch failure, with the other field left null by whichever
 * constructor was used. Success depends only on whether an ad is present.
 */
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.lifecycle.FetchFailure;

/**
 * What a network fetch gives: the loaded ad, or why there is none.
 */
public class DisplayableFetchResult {

    public final CachedAd cachedAd;
    public final FetchFailure fetchFailure;

    public DisplayableFetchResult(CachedAd cachedAd) {
        this.cachedAd = cachedAd;
        this.fetchFailure = null;
    }

    public DisplayableFetchResult(FetchFailure fetchFailure) {
        this.cachedAd = null;
        this.fetchFailure = fetchFailure;
    }

    /**
     * A null ad passed to the first constructor leaves both fields null, so the result is not a
     * success and has no failure either.
     */
    public boolean isSuccess() {
        return cachedAd != null;
    }

    public CachedAd getCachedAd() {
        return cachedAd;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }
}
