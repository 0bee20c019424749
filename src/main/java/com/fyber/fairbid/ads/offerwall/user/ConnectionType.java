package com.fyber.fairbid.ads.offerwall.user;

/** The user's connection, as the offer wall's user settings name it. */
public enum ConnectionType {
    WIFI, CELLULAR
}
