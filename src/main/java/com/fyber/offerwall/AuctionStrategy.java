/*
 * Five auction strategy constants, including NONE, with no fields or methods.
 */
package com.fyber.offerwall;

public enum AuctionStrategy {
    WATERFALL,
    EXCHANGE,
    WATERFALL_AFTER_EXCHANGE,
    PRICE,
    NONE
}
