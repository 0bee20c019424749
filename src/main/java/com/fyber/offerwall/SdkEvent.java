/*
 * Catalogue of SDK events, each with a numeric code and a priority fixed at declaration. Codes are
 * grouped by range: 20xx startup and consent, 21xx mediation start, 22xx requests, auctions and
 * fetches, 23xx–24xx showing and banners, 27xx sessions, 28xx test suite, 29xx impression data and
 * uncaught exceptions, and 3xxx offer wall. Declaration order does not follow code order, so
 * ordinal() cannot stand in for code.
 */
package com.fyber.offerwall;

public enum SdkEvent {

    /**
     * SDK_START, AUCTION_REQUEST and UNCAUGHT_EXCEPTION share the highest priority used here, 12.
     */
    SDK_START                               (2000, 12),
    SDK_START_FAIL                          (2001, 11),

    // Consent events
    GDPR_FLAG_CHANGE                        (2010, 3),
    GDPR_STRING_CHANGE                      (2011, 3),
    CCPA_STRING_CHANGE                      (2012, 3),
    LGPD_FLAG_CHANGE                        (2013, 2),

    MEDIATION_START                         (2100, 5),
    ADAPTER_START_SUCCESS                   (2101, 3),
    ADAPTER_START_FAILURE                   (2102, 3),
    ADAPTER_START_TIMEOUT                   (2103, 3),
    MEDIATION_FAILED_TO_START               (2110, 1),

    /**
     * Show failures use 232x: no fill is 2320 and concurrent show is 2321, with error 2322 and
     * timeout 2323 declared further down.
     */
    SHOW_FAILURE_NO_FILL                    (2320, 3),

    SHOW_FAILURE_CONCURRENT_AD_SHOWN        (2321, 5),

    /**
     * Auction outcomes sit at 2250–2259, while request and response events for the same auction
     * are at 2240–2243 below.
     */
    AUCTION_FALLBACK                        (2250, 10),
    AUCTION_INVALID_RESPONSE_ERROR          (2252, 7),
    AUCTION_FAILURE_MARKETPLACE_DISABLED    (2253, 3),
    AUCTION_NO_FILL                         (2259, 7),

    //Banner refresh events
    BANNER_REFRESH_TRIGGER                  (2410, 2),
    BANNER_REFRESH_SUCCESS                  (2420, 8),
    BANNER_REFRESH_NO_FILL                  (2430, 4),
    BANNER_REFRESH_ONGOING_REQUEST          (2431, 4),
    BANNER_API_CANNOT_REFRESH               (2432, 4),
    /**
     * 2435 is declared before 2434, so events must be looked up by the code field rather than by
     * position.
     */
    BANNER_REFRESH_FAILED_WRONG_MODE        (2435, 2),
    BANNER_REFRESH_FAILED_NOT_VISIBLE       (2434, 4),
    BANNER_REFRESH_STOPPED                  (2440, 5),
    BANNER_REFRESH_UI_ERROR                 (2450, 4),

    BANNER_HIDE                             (2370, 2),
    BANNER_UNHIDE                           (2371, 2),

    /**
     * The show flow runs from 2300 to 2350: attempt, instance attempt, fallback, success, billable
     * success, then failures, click, completion and close.
     */
    SHOW_ATTEMPT                            (2300, 4),
    SHOW_AD_INSTANCE_ATTEMPT                (2301, 6),
    SHOW_AD_FALLBACK_ATTEMPT                (2302, 1),
    SHOW_SUCCESS                            (2310, 9),
    BILLABLE_SHOW_SUCCESS                   (2311, 1),
    SHOW_FAIL_ERROR                         (2322, 7),
    SHOW_FAIL_TIMEOUT                       (2323, 8),
    AD_CLICK                                (2330, 4),
    AD_COMPLETION                           (2340, 4),
    AD_CLOSE                                (2350, 4),
    LOSS_NOTIFICATION                       (2390, 4),

    FILL_DISCARDED                          (2210, 7),
    FILL_COOLDOWN                           (2220, 7),
    AD_EXPIRATION                           (2399, 2),

    AD_REQUEST_FILL                         (2290, 11),
    AD_REQUEST_NO_FILL                      (2291, 10),

    /**
     * Placement requests are 2200 and 2201; the fetch attempt and waterfall audit events continue
     * at 2202–2204 further down.
     */
    PLACEMENT_MANUAL_REQUEST                (2200, 7),
    PLACEMENT_AUTO_REQUEST                  (2201, 6),
    BANNER_DESTROY                          (2372, 3),

    BANNER_REFRESH_TRIGGERS_REQUEST         (2400, 4),

    AUCTION_REQUEST                         (2240, 12),
    AUCTION_RESPONSE_SUCCESS                (2241, 6),
    AUCTION_RESPONSE_ERROR                  (2242, 7),
    AUCTION_REQUEST_TIMEOUT                 (2243, 2),
    TPN_FETCH_ATTEMPT                       (2202, 7),
    WATERFALL_AUDIT_STARTED                 (2203, 5),
    WATERFALL_AUDIT_SKIPPED                 (2204, 1),

    TPN_FETCH_FILL                          (2230, 9),
    TPN_FETCH_NOFILL                        (2231, 8),
    TPN_FETCH_TIMEOUT                       (2232, 9),
    TPN_FETCH_CAPPED                        (2233, 6),
    TPN_FETCH_ADAPTER_NOT_STARTED           (2234, 6),
    TPN_FETCH_UNSUPPORTED_AD_TYPE           (2235, 2),

    /**
     * PMN (226x) and FMP (227x) match by last digit: 0 response success, 1 response failure, 2
     * load request, 3 load success, 4 load error, 5 load timeout, 6 late success, 7 late error.
     */
    AUCTION_PMN_RESPONSE_SUCCESS            (2260, 7),
    AUCTION_PMN_RESPONSE_FAILURE            (2261, 7),
    PMN_LOAD_REQUEST                        (2262, 7),
    PMN_LOAD_SUCCESS                        (2263, 7),
    PMN_LOAD_ERROR                          (2264, 7),
    /**
     * Timeouts get one more priority point than the other load events in their block: 8 against 7
     * here, and 9 against 8 for FMP.
     */
    PMN_LOAD_TIMEOUT                        (2265, 8),
    /**
     * Late load results have priority 1, the lowest value used in this enum.
     */
    PMN_LATE_LOAD_SUCCESS                   (2266, 1),
    PMN_LATE_LOAD_ERROR                     (2267, 1),

    AUCTION_FMP_RESPONSE_SUCCESS            (2270, 8),
    AUCTION_FMP_RESPONSE_FAILURE            (2271, 8),
    FMP_LOAD_REQUEST                        (2272, 8),
    FMP_LOAD_SUCCESS                        (2273, 8),
    FMP_LOAD_ERROR                          (2274, 8),
    FMP_LOAD_TIMEOUT                        (2275, 9),
    FMP_LATE_LOAD_SUCCESS                   (2276, 1),
    FMP_LATE_LOAD_ERROR                     (2277, 1),

    AUCTION_TMN_FILL_RESPONSE               (2280, 6),

    // user session events
    NEW_USER_SESSION                        (2700, 3),
    USER_SESSION_IN_BACKGROUND              (2701, 2),
    USER_SESSION_IN_FOREGROUND              (2702, 2),

    // Test suite lifecycle events
    TEST_SUITE_OPENED                       (2800, 3),
    TEST_SUITE_MEDIATION_SCREEN_SHOWN       (2801, 3),
    TEST_SUITE_PLACEMENTS_SCREEN_SHOWN      (2802, 3),
    TEST_SUITE_NETWORK_SCREEN_SHOWN         (2810, 3),
    TEST_SUITE_REQUEST_FROM_NETWORK_SCREEN  (2811, 3),
    TEST_SUITE_SHOW_FROM_NETWORK_SCREEN     (2812, 3),
    TEST_SUITE_DESTROY_FROM_NETWORK_SCREEN  (2813, 3),
    TEST_SUITE_PLACEMENT_SCREEN_SHOWN       (2820, 3),
    TEST_SUITE_REQUEST_FROM_PLACEMENT_SCREEN(2821, 3),
    TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN   (2822, 3),
    TEST_SUITE_DESTROY_FROM_PLACEMENT_SCREEN(2823, 3),
    TEST_SUITE_CLOSED                       (2899, 3),

    // Snoopy Events - Impression metadata, screenshot, missing metadata
    SNOOPY_AD_IMPRESSION_METADATA           (2900, 5),

    SNOOPY_AD_SCREENSHOT                    (2901, 4),

    SNOOPY_MISSING_METADATA                 (2902, 2),

    UNCAUGHT_EXCEPTION                      (2999, 12),
    /**
     * Offer wall events use the 3xxx range, and every one has priority 1.
     */
    OFFER_WALL_PRIVACY_CONSENT                (3010, 1),
    OFFER_WALL_SHOW                           (3300, 1),
    OFFER_WALL_SHOW_SUCCESS                   (3310, 1),
    OFFER_WALL_SHOW_FAILURE                   (3320, 1),
    OFFER_WALL_CLOSE                          (3350, 1),
    OFFER_WALL_VCS_REQUEST                    (3400, 1),
    OFFER_WALL_VCS_REQUEST_SUCCESSFUL         (3410, 1),
    OFFER_WALL_VCS_REQUEST_FAILURE            (3420, 1);



    /**
     * Numeric event code; each value shown is distinct, though nothing here checks that.
     */
    public final int code;

    /**
     * Priority set for each constant; values run from 1 to 12, and nothing in this enum compares
     * or sorts by them.
     */
    public final int priority;

    SdkEvent(int code, int priority)
    {
        this.code = code;
        this.priority = priority;
    }

    /**
     * Returns the same value as the public code field.
     */
    public final int getCode()
    {
        return code;
    }
}
