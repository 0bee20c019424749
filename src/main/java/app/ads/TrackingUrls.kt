package app.ads

/** The urls to call when an auction's ad is shown, clicked or completed. */
class TrackingUrls(val impressionUrls: List<String>, val clickUrls: List<String>, val completionUrls: List<String>) {
    companion object {
        @JvmField
        val NO_TRACKING = TrackingUrls(emptyList(), emptyList(), emptyList())
    }
}
