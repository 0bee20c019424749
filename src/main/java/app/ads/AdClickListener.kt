/*
 * Bridges AppLovin click, display, hide and load callbacks into the futures and event streams of
 * one cached ad, which is either an interstitial wrapper or a banner. The constructor that is
 * called fixes kind. Every callback branches on kind and casts target to the matching type, so a
 * listener must only be given to the ad it was built for. Load outcomes complete the target's
 * fetchFuture. Display, click and hide events go to the target's adDisplay.
 */
package app.ads

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.applovin.AppLovinAdapter
import cache.BaseCachedAd as AdListenerTarget

class AdClickListener : AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdLoadListener {
    /**
     * The constructors set this together with kind, and each callback casts it back to its
     * concrete type according to kind.
     */
    val target: AdListenerTarget

    override fun adClicked(ad: AppLovinAd) {
      when (kind) {
      // Banner and interstitial clicks both send true on the click stream; only the cast differs.
      DISPLAY -> (target as AppLovinInterstitialWrapper).adDisplay.clickEventStream.sendEvent(true)
      BANNER -> (target as AppLovinBannerAd).adDisplay.clickEventStream.sendEvent(true)
      }
    }

    override fun adDisplayed(ad: AppLovinAd) {
      when (kind)  {
      DISPLAY -> (target as AppLovinInterstitialWrapper).let {
          with(it) {
              it.adDisplay.apply {
                  // Once display success is sent, metadata for this interstitial instance is
                  // requested, and the answer comes back through a MetadataCallbackAdapter that
                  // wraps the target.
                  displayEventStream.sendEvent(DisplayResult.SUCCESS).also {
                      metadataProvider.getMetadataForInstance(
                          Constants.AdType.INTERSTITIAL,
                          instanceId,
                          MetadataCallbackAdapter(this@with))
                  }
              }
          }

          Unit
      }
      // Banner display callbacks send nothing from here.
      BANNER -> (target as AppLovinBannerAd).let {
      }
      }
    }

    override fun adHidden(ad: AppLovinAd) {
      when (kind)  {
      // Hiding an interstitial marks it closed by setting closeListener to true, while banners
      // ignore the hide.
      DISPLAY -> (target as AppLovinInterstitialWrapper).adDisplay.closeListener.set(true)
      BANNER ->
      {
      }
      }
    }

    override fun adReceived(ad: AppLovinAd) {
      when (kind) {
      DISPLAY -> (target as AppLovinInterstitialWrapper).let {
          // Only the interstitial keeps the received ad object, and it does so before the fetch
          // completes; the banner just completes its fetch.
          it.ad = ad
          it.fetchFuture.set(DisplayableFetchResult(it))
      }
      BANNER -> (target as AppLovinBannerAd).let {
          it.fetchFuture.set(DisplayableFetchResult(it))
      }
      }
    }

    override fun failedToReceiveAd(errorCode: Int) {
      when (kind)  {
      // For an interstitial, a load error only fails the fetch, with the mapped error code and a
      // fixed message.
      DISPLAY -> (target as AppLovinInterstitialWrapper).fetchFuture.set(
          DisplayableFetchResult(
              FetchFailure(
                  AppLovinAdapter.a.a(errorCode),
                  "No ads available from Applovin"
              )
          )
      )
      BANNER -> (target as AppLovinBannerAd).let {
          val error = AppLovinAdapter.a.a(errorCode)

          it.fetchFuture.set(DisplayableFetchResult(
              FetchFailure(
                  error,
                  "Banner failed to load"
              )
          ))

          // Banners also emit a REQUEST_ERROR display result built from the same error code, so
          // listeners on the banner's display stream receive the failure as well.
          val displayFailure = AppLovinAdapter.a.a(errorCode)
          val displayError = DisplayResult.Error(DisplayResult.ErrorType.REQUEST_ERROR,
          displayFailure.toString(), displayFailure)

          it.adDisplay.displayEventStream.sendEvent(DisplayResult(displayError))
      }
      }
    }

    constructor(displayTarget: AppLovinInterstitialWrapper) {

      kind = DISPLAY
      target = displayTarget
    }
    constructor(bannerTarget: AppLovinBannerAd) {

      kind = BANNER
      target = bannerTarget
    }

    /**
     * Only the constructors set this, to DISPLAY or BANNER; any other value would match no branch,
     * and every callback would then do nothing.
     */
    val kind: Int

    companion object {
      private const val DISPLAY = 0
      private const val BANNER = 1
    }
}
