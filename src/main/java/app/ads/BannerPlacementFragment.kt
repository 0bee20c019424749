/*
 * Test-suite screen for a single banner placement. It inflates the placement details layout, binds
 * its views in onViewCreated and wires the show, destroy and MREC-destroy buttons to
 * PlacementShowClickListener with action indices 0, 1 and 2. initData registers a
 * FragmentBannerListener for this fragment as the publisher banner listener and releaseData clears
 * it, so banner events reach the screen only between those calls. Destroying goes through the
 * mediation controller and records the destroy, after which hideAuctionSummary resets the controls
 * so that only showing is possible.
 */
package app.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.mediation.MediationManager as PlacementControllerImpl

class BannerPlacementFragment : TestSuitePlacementFragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    val placementController = e_2.a.d()
    /**
     * These lateinit views are assigned in onViewCreated; hideAuctionSummary and isSummaryEnabled
     * read them, so calling either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var showPlacementButton: View
    lateinit var destroyPlacementButton: View
    lateinit var progressSpinnerPlacementShow: View
    lateinit var mrecPlaceholder: ViewGroup
    lateinit var mrecOverlay: View
    lateinit var destroyMrecBannerButton: Button
    lateinit var bannerSpacePlaceHolderView: View

    override fun bindViews() {
    }

    fun currentPlacement(): TestSuitePlacement = testSuitePlacement

    override fun initData() {
        e_2.b.publisherListeners().bannerListener.set(FragmentBannerListener(this))
    }

    override fun refresh() {
        loadArguments()
        updateAdapters()
        // no placement is known by this name: close this screen
        if (placementRegistry.findPlacement(arguments.getString("PLACEMENT_NAME")) == null) {
            closeScreen()
        }
    }

    override fun releaseData() {
        e_2.b.publisherListeners().bannerListener.set(null)
    }

    /**
     * Returns true only when it consumed the call by closing a visible MREC overlay and destroying
     * the banner; otherwise it changes nothing and returns false.
     */
    override fun isSummaryEnabled(): Boolean {
        // a visible MREC overlay is hidden and its banner destroyed
        if (mrecOverlay.visibility == View.VISIBLE) {
            mrecOverlay.visibility = View.GONE
            destroyPlacement()
            return true
        }

        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fb_fragment_banner_placement_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner is also destroyed whenever the view goes away, keyed by the placement's
        // idString.
        currentPlacement().idString.let {
            Banner.destroy(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPlacementButton = view.findViewById(R.id.show_button)
        destroyPlacementButton = view.findViewById(R.id.destroy_button)
        progressSpinnerPlacementShow = view.findViewById(R.id.instance_status)
        mrecOverlay = view.findViewById(R.id.fb_mrec_overlay)
        destroyMrecBannerButton = view.findViewById(R.id.fb_mrec_banner_destroy_button)
        mrecPlaceholder = view.findViewById(R.id.fb_mrec_placeholder)
        bannerSpacePlaceHolderView = view.findViewById(R.id.fb_banner_placeholder)
        showPlacementButton.setOnClickListener(PlacementShowClickListener(this, 0))
        destroyPlacementButton.setOnClickListener(PlacementShowClickListener(this, 1))
        destroyMrecBannerButton.setOnClickListener(PlacementShowClickListener(this, 2))
        // Puts the controls in their starting state: destroy disabled, show enabled, spinner and
        // placeholders hidden.
        hideAuctionSummary()
    }


    fun destroyPlacement() {
        val placement = currentPlacement()
        // Only banner placements can be destroyed here; any other ad type throws RuntimeException.
        when (placement.adType) {
            Constants.AdType.BANNER -> {
                val placementName = currentPlacement().id
                (placementController as PlacementControllerImpl).destroyBanner(placementName)
                // Records the destroy for this placement id and ad type once the controller has
                // destroyed the banner.
                e_2.b.a().markDestroyHasBeenCalled(
                    currentPlacement().id,
                    currentPlacement().adType
                )
                hideAuctionSummary()
            }

            else -> throw RuntimeException("Unsupported ad type ${currentPlacement().adType} trying to destroyed in incompatible Fragment")
        }
    }

    override fun hideAuctionSummary() {
        super.hideAuctionSummary()
        progressSpinnerPlacementShow.visibility = View.GONE
        mrecOverlay.visibility = View.GONE
        bannerSpacePlaceHolderView.visibility = View.GONE
        destroyPlacementButton.apply {
            isEnabled = false
            setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        }
        showPlacementButton.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.fb_ts_button_background_default)
        }
    }
}
