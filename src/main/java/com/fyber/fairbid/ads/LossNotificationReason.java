package com.fyber.fairbid.ads;

/**
 * Why a bid the SDK made in another mediation lost.
 */
public enum LossNotificationReason {
    LostOnPrice, AdExpired, Other
}
