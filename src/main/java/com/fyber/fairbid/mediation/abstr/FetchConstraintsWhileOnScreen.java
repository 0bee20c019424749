package com.fyber.fairbid.mediation.abstr;

/**
 * Which fetches a network allows while one of its ads is on screen.
 */
public enum FetchConstraintsWhileOnScreen {
    NONE, INSTANCE, BANNER_INSTANCE, ADTYPE, ALL
}
