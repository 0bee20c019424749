package app.ads

import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants

/** The words used for an ad type in messages, e.g. "banner (MREC)". */
object AdTypeLabels {
    @JvmStatic
    fun getAdTypeLabel(fetchOptions: FetchOptions): String = when (fetchOptions.adType) {
        Constants.AdType.BANNER ->
            if (fetchOptions.internalBannerOptions?.bannerSize == BannerSize.MREC) "banner (MREC)" else "banner"
        else -> fetchOptions.adType.toString().lowercase()
    }
}
