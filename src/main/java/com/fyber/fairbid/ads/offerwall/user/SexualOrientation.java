package com.fyber.fairbid.ads.offerwall.user;

/** The user's sexual orientation, as the offer wall's user settings name it. */
public enum SexualOrientation {
    HETEROSEXUAL, BISEXUAL, HOMOSEXUAL, OTHER
}
