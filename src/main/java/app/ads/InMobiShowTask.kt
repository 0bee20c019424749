package app.ads

/** Shows a loaded InMobi rewarded ad of the second SDK, on its UI executor. */
class InMobiShowTask(private val cachedAd: InMobiCachedRewardedAd) : Runnable {

    override fun run() {
        cachedAd.inMobiAd?.show()
    }
}
