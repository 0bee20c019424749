/*
 * Test-suite screen for one full-screen placement that moves three views between three states. In
 * idle, request is enabled, show is disabled and the spinner is hidden. In loading, both buttons
 * are disabled and the spinner is shown. In loaded, show is enabled and request is disabled.
 * initData registers this fragment's interstitial and rewarded publisher listeners, and
 * releaseData clears both.
 */
package app.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.SdkComponents
import com.fyber.fairbid.sdk.R
import com.fyber.offerwall.AuctionSummaryBinder
import com.fyber.offerwall.NoFillVisibilityAction

class PlacementDetailsFragment : TestSuitePlacementFragment() {
	/**
	 * These lateinit views are assigned only in onViewCreated; touching them earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var requestPlacementButton: View
	lateinit var showPlacementButton: View
	lateinit var progressSpinnerPlacementRequest: View

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fb_fragment_full_screen_placement_details, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requestPlacementButton = view.findViewById(R.id.request_button)
		showPlacementButton = view.findViewById(R.id.show_button)
		progressSpinnerPlacementRequest = view.findViewById(R.id.instance_status)

		requestPlacementButton.setOnClickListener(PlacementButtonClickListener(this, 0))

		showPlacementButton.setOnClickListener(PlacementButtonClickListener(this, 1))

		// Must run after the three views are assigned, since the override writes to them. It puts
		// the screen in the idle state.
		hideAuctionSummary()
	}

	override fun bindViews() {
		loadArguments()
		updateAdapters()
	}

	override fun initData() {
		val fairBidPublisher = SdkComponents.instance
		// Each listener is built with this fragment, and releaseData sets both back to null.
		fairBidPublisher.publisherListeners().interstitialListener.set(InterstitialEventListener(this))
		fairBidPublisher.publisherListeners().rewardedListener.set(FairBidRewardedListener(this))
	}

	override fun hideAuctionSummary() {
		super.hideAuctionSummary()

		progressSpinnerPlacementRequest.visibility = View.GONE
		showPlacementButton.isEnabled = false
		showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
		requestPlacementButton.isEnabled = true
		requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)

	}

	override fun releaseData() {
		val fairBidPublisher = SdkComponents.instance
		fairBidPublisher.publisherListeners().rewardedListener.set(null)
		fairBidPublisher.publisherListeners().interstitialListener.set(null)
	}

	fun onAdLoaded(impressionData: ImpressionData) {
		// The summary binder is passed to runDelayedOnMainThread, while the buttons switch to the
		// loaded state right away.
		runDelayedOnMainThread(AuctionSummaryBinder(this, impressionData))
		progressSpinnerPlacementRequest.visibility = View.GONE
		showPlacementButton.isEnabled = true
		showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
		requestPlacementButton.isEnabled = false
		requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
	}

	val impressionData: ImpressionData? get() {
		// Only REWARDED and INTERSTITIAL are handled. Any other ad type throws RuntimeException
		// rather than returning null.
		return when (testSuitePlacement.adType) {
			Constants.AdType.REWARDED -> Rewarded.getImpressionData(testSuitePlacement.idString)
			Constants.AdType.INTERSTITIAL -> Interstitial.getImpressionData(testSuitePlacement.idString)
			else -> throw RuntimeException("Trying to retrieve impression data from unsupported ad type ${testSuitePlacement.adType} in a FullScreenPlacementDetails view")
		}
	}

	fun onPlacementRequested() {
		// Leaves the same idle button state as hideAuctionSummary, with the no-fill action passed
		// to runDelayedOnMainThread.
		runDelayedOnMainThread(NoFillVisibilityAction(this))
		progressSpinnerPlacementRequest.visibility = View.GONE
		showPlacementButton.isEnabled = false
		showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
		requestPlacementButton.isEnabled = true
		requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
	}

	fun showLoadingState() {
		// Shows the status container and hides the no-fill container. Both buttons stay disabled
		// until onAdLoaded or onPlacementRequested changes the state.
		placementRequestStatus.container.visibility = View.VISIBLE
		auctionNoFillContainer.visibility = View.GONE
		progressSpinnerPlacementRequest.visibility = View.VISIBLE
		showPlacementButton.isEnabled = false
		showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
		requestPlacementButton.isEnabled = false
		requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
