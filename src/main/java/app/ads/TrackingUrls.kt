package app.ads

/** The urls to call when an auction's ad is shown, clicked or completed; empty or null when none. */
class TrackingUrls(val impressionUrl: String?, val clickUrl: String?, val completionUrl: String?) {
    companion object {
        @JvmField
        val NO_TRACKING = TrackingUrls(null, null, null)
    }
}
