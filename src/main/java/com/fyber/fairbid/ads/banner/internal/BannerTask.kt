package com.fyber.fairbid.ads.banner.internal

/** A banner's refresh: its view requests its next ad. */
class BannerTask(private val bannerView: BannerView) : Runnable {
    override fun run() {
        bannerView.refresh()
    }
}
