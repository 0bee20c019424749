package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

/**
 * A network's loaded ad, ready to be shown once.
 */
public interface CachedAd {
    boolean isAvailable();

    AdDisplay show();
}
