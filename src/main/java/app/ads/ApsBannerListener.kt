/*
 * Declares a DTBAdBannerListener built from an ApsCachedBannerAd, used when that ad creates its
 * banner view.
 */
package app.ads

import com.amazon.device.ads.DTBAdBannerListener

class ApsBannerListener (adAdapter: ApsCachedBannerAd) : DTBAdBannerListener
