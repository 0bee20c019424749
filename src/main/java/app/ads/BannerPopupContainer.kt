/*
 * Places a banner view as an overlay on an activity's content and places it again whenever the
 * window's width changes. onBannerExpanded stores the banner and a weak activity reference,
 * registers this object as a layout listener on the decor view, and adds the banner with
 * wrap-content size. onLayoutChange detaches both the banner and the listener, then runs
 * onBannerExpanded again so gravity and insets are recomputed. onBannerLoaded removes the banner
 * from its parent and drops the listener; both fields are overwritten by each expand call.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.view.Gravity
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.internal.InsetCompat
import com.fyber.fairbid.internal.Logger
import java.lang.ref.WeakReference

class BannerPopupContainer(
    private val bannerOptions: InternalBannerOptions
) : BannerListener2, View.OnLayoutChangeListener {

    private var banner: BannerView? = null
    /**
     * Weak so the container does not keep the activity alive; once it is cleared, onLayoutChange
     * can no longer re-add the banner and only logs an error.
     */
    private var activityRef: WeakReference<Activity>? = null

    @SuppressLint("RtlHardcoded")
    override fun onBannerExpanded(bannerView: BannerView, activity: Activity) {
        banner = bannerView
        activityRef = WeakReference(activity)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The banner is always centered horizontally, and the configured position is OR-ed in
            // for the vertical placement.
            gravity = Gravity.CENTER_HORIZONTAL or bannerOptions.position
        }

        val shouldUpdateLayout = InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window)
        activity.window.decorView.addOnLayoutChangeListener(
            this
        )

        // Only a TOP banner in a window drawn into the short-edge display cutout gets a top margin
        // equal to the top inset, which keeps it below the cutout.
        if (shouldUpdateLayout && bannerOptions.position == Gravity.TOP) {
            val rootView = activity.window.decorView.rootView
            layoutParams.setMargins(0, InsetCompat.getTopInset(rootView), 0, 0)
        }

        activity.addContentView(bannerView, layoutParams)
    }

    override fun onBannerLoaded(bannerView: BannerView) {
        (bannerView.parent as ViewManager?)?.run {
            removeView(bannerView)

            // Inside run, this is the ViewManager, so the container must be named explicitly to
            // remove the right listener.
            activityRef
                ?.get()
                ?.window
                ?.decorView
                ?.removeOnLayoutChangeListener(this@BannerPopupContainer)

        }
    }

    override fun onLayoutChange(
        v: View, left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (oldRight - oldLeft == right - left) {
            // only a change of width re-adds the banner
            return
        }

        banner?.let {

            activityRef
                ?.get()
                ?.window
                ?.decorView
                ?.removeOnLayoutChangeListener(this)

            // the width has changed.
            ((it.parent) as ViewGroup).run {
                // The banner is removed and the listener dropped before re-expanding, because
                // addContentView rejects a view that still has a parent, and expanding registers
                // the listener again.
                removeView(it)
                val activity = activityRef?.get()
                if (activity != null) {
                    onBannerExpanded(it, activity)
                } else {
                    Logger.error("DirectPopupContainer - The activity reference is null, unable to update the banner")
                }

            }
        }
    }

    override fun onBannerClicked(bannerView: BannerView) {
    }
}
