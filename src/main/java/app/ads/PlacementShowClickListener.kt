/*
 * Handles taps on a banner placement test screen, with the constructor's action choosing what
 * happens: 0 builds and shows a banner for the fragment's placement, 1 destroys the placement, and
 * any other value hides the MREC overlay before destroying it. Showing reads the fragment's
 * arguments, placement, ad unit, controller and views, so these must be ready before a tap
 * arrives.
 */
package app.ads

import android.app.Activity
import android.view.View
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.mediation.MediationManager as BannerController

class PlacementShowClickListener(
    @JvmField val fragment: BannerPlacementFragment,
    @JvmField val action: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (action) {
      // The spinner is shown and the button disabled before the request is built, so a second tap
      // cannot start another show.
      0 -> {
        fragment.hideAuctionSummary()
        val isMrec = fragment.arguments.getBoolean("IS_MREC")
        fragment.progressSpinnerPlacementShow.visibility = View.VISIBLE
        fragment.showPlacementButton.isEnabled = false
        fragment.showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)

        val placementId = fragment.testSuitePlacement.id

        // Only banners are supported; any other ad type throws after the button is already
        // disabled.
        when (fragment.testSuitePlacement.adType) {
          Constants.AdType.BANNER -> {
            val request = MediationRequest(Constants.AdType.BANNER, placementId)
            request.setExecutorService(com.fyber.fairbid.internal.e_2.a.k())

            // The IS_MREC argument picks the size, MREC when true and SMART otherwise, both
            // adaptive.
            request.setInternalBannerOptions(
                BannerOptions()
                    .withSize(if (isMrec) BannerSize.MREC else BannerSize.SMART)
                    .setAdaptive(true)
                    .getInternalOptions())

            request.setTestSuiteRequest()
            request.setAdUnitId(fragment.testSuiteAdUnit.name)

            // MREC banners are drawn into the fragment's placeholder; with no internal options the
            // container stays unset.
            if (isMrec) {
              val internalBannerOptions = request.getInternalBannerOptions()
              if (internalBannerOptions != null) {
                internalBannerOptions.setContainer(fragment.mrecPlaceholder)
              }
            }

            val activity: Activity = fragment.activity
            (fragment.placementController as BannerController)
                .showBanner(activity, request)

            com.fyber.fairbid.internal.e_2.b.a().reportTestSuiteShowAdFromPlacementScreen(
                fragment.testSuitePlacement.adType,
                placementId,
                null,
                null,
                false
            )
          }
          else -> throw RuntimeException(
              "Unsupported ad type " + fragment.testSuitePlacement.adType + " trying " +
                  "to be displayed in incompatible Fragment")
        }
      }

      1 -> fragment.destroyPlacement()

      else -> {
        fragment.mrecOverlay.visibility = View.GONE
        fragment.destroyPlacement()
      }
    }
  }
}
