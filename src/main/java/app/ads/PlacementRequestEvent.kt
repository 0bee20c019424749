package app.ads

import com.fyber.offerwall.FetchResult2

/** How a placement's request (its auction) ended, as the test suite hears of it. */
class PlacementRequestEvent(val placementId: Int, val status: FetchResult2)
