/*
 * Places a banner in a PopupWindow laid over the activity's window and keeps it positioned as the
 * screen turns. onBannerExpanded stores the banner and activity and reads the orientation and
 * notch size. It then either shows the popup at once, if one exists, or sets pendingShow.
 * onBannerClicked then builds the popup, copies the window flags, picks a window layout type and
 * calls showPopup. showPopup and updatePosition derive x and y offsets from the decor root view,
 * and onLayoutChange and onSizeChange feed later changes back in. Methods that read activity or
 * bannerView throw IllegalStateException if onBannerExpanded has not run first.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.internal.InsetCompat
import com.fyber.fairbid.internal.Logger
import androidx.core.widget.PopupWindowCompat as PopupWindowCompatLayoutType
import app.ads.BannerListener2 as BannerListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows a banner inside a [PopupWindow] anchored to the activity's decor root view.
 */
class PopupBannerContainer(
    val bannerOptions: InternalBannerOptions,
    val screenUtils: DisplayMetricsHelper,
    val bannerController: BannerController
) : BannerListener, View.OnLayoutChangeListener, PopupWindow.OnDismissListener,
    BannerWrapper.OnSizeChangeListener {

    var popupWindow: PopupWindow? = null
    var activity: Activity? = null
    var bannerView: BannerView? = null
    /**
     * Set by onBannerExpanded when no popup exists yet; onBannerClicked acts only while it is
     * true, and a successful show or onBannerLoaded clears it.
     */
    var pendingShow: Boolean = false
    /**
     * True once onSizeChange reports a MATCH_PARENT height; a bottom banner then offsets by the
     * whole screen height instead of the ad height.
     */
    var fullHeight: Boolean = false
    /**
     * Both insets are measured only on the display cutout or notch path and otherwise stay 0.
     */
    var bottomInset = 0
    var topInset = 0
    /**
     * Copied from the window in onBannerClicked and reapplied to the popup content in
     * onSizeChange.
     */
    var systemUiFlags = 0
    /**
     * Holds -1 when n.b(bannerView.context) is false; otherwise the second entry of the reflected
     * array, or 0 when the lookup fails. getYOffset uses it only when it is positive.
     */
    var notchSize = 0

    /**
     * Reported by the banner through onSizeChange; showPopup centers on contentWidth, and a width
     * of 0 leaves the x offset at 0.
     */
    var contentWidth: Int = 0
    var contentHeight: Int = 0

    /**
     * Keep current orientation information
     */
    val landscape = AtomicBoolean(false)

    /**
     * Attached to the parent of the popup content in showPopup and onSizeChange.
     */
    val layoutListener = PopupSizeListener(this)

    override fun onBannerLoaded(bannerView: BannerView) {
        // Clears any pending show and closes an existing popup unless the activity is finishing.
        pendingShow = false
        activity?.let { activity ->
            if (!activity.isFinishing && popupWindow != null) {
                popupWindow?.dismiss()
            }
        }
    }

    fun updatePosition(popUpWidth: Int, popUpHeight: Int) {
        val bannerView = bannerView
            ?: throw IllegalStateException("PopupViewPopupContainer - Unable to update the PopUpLayout: bannerView was null")
        // y is computed first, so a missing activity throws here even when popUpWidth is 0.
        val yDelta = getYOffset(bannerView)

        // xDelta centers the popup horizontally
        val xDelta = if (popUpWidth > 0) {
            // Example: a 1080 px root view and a 720 px popup give (1080 - 720) / 2 = 180;
            // screenUtils supplies the width only when the decor root view is absent.
            val popUpActivity = activity
                ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
            ((popUpActivity.window?.decorView?.rootView?.width ?: screenUtils.getScreenWidth(
                popUpActivity
            ))
                    - popUpWidth) / 2
        } else {
            0
        }

        activity?.let { activity ->
            popupWindow?.let { popupWindow ->
                if (!activity.isFinishing) {
                    if (notchSize >= 0) {
                        // notchSize is only read (non-negative) on devices with the Huawei notch utility
                        popupWindow.isClippingEnabled = false
                    }
                    // Nothing moves while the activity is finishing or before the popup exists.
                    popupWindow.update(getDecorRootView(), xDelta, yDelta, popUpWidth, popUpHeight)
                }
            }
        }
    }

    /**
     * Shows the popup anchored to the decor root view and listens for layout changes
     * of the popup's parent.
     */
    fun showPopup(bannerView: BannerView, usesNotch: Boolean) {
        // xDelta centers the popup horizontally
        val xDelta = if (contentWidth > 0) {
            // Centers on the width reported by onSizeChange, not the popup's own width; for
            // example, a 1080 root and 320 content give 380.
            val popUpActivity = activity
                ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
            ((popUpActivity.window?.decorView?.rootView?.width ?: screenUtils.getScreenWidth(
                popUpActivity
            ))
                    - contentWidth) / 2
        } else {
            0
        }

        val yDelta = getYOffset(bannerView)
        popupWindow?.isTouchable = true
        // With clipping off, the popup may extend past the screen bounds into cutout space.
        if (usesNotch) {
            popupWindow?.isClippingEnabled = false
        }
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            popupWindow?.apply {
                // showAsDropDown places the popup below the anchor's bottom edge, so getYOffset's
                // negative y lifts it back onto the screen; updatePosition then reapplies the
                // offsets with the popup's current size.
                showAsDropDown(getDecorRootView(), xDelta, yDelta, Gravity.CENTER)
                updatePosition(width, height)
            }
        } else {
            Logger.debug("PopupViewPopupContainer - The banner can't be shown as the activity is either finished or being finished right now. We're destroying the banner so we can show it again later and keep the SDK on a 'good' state.")
            val placementId = bannerView.placementId
            (bannerController as BannerController).destroyBanner(placementId)
        }

        // Falls back to the banner's root view when the popup content has no parent, including
        // when popupWindow is null and the show steps above were skipped; the chosen parent takes
        // the android.R.id.content id.
        val parent = popupWindow?.contentView?.parent as? ViewGroup ?: bannerView.rootView as? ViewGroup
        parent?.apply {
            id = android.R.id.content
            addOnLayoutChangeListener(layoutListener)
        }
    }

    override fun onBannerClicked(bannerView: BannerView) {
        // Acts only for a pending show of a banner that is not destroyed, and never builds a
        // second popup while one is showing.
        if (pendingShow && !bannerView.destroyed.get()) {
            if (popupWindow?.isShowing != true) {
                // The width follows the banner's ad width and the height wraps the content;
                // registering this as the size listener routes later size reports to onSizeChange.
                popupWindow = PopupWindow(bannerView, bannerView.adWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                bannerView.setOnSizeChangeListener(this)
                popupWindow?.animationStyle = 0
                val activity = activity
                val window = activity?.window
                if (activity != null && window != null) {
                    // Takes systemUiVisibility when notchSize is non-negative and the raw window
                    // flags otherwise, then gives the same value to the popup content.
                    systemUiFlags = if (notchSize >= 0) window.attributes.systemUiVisibility else window.attributes.flags
                    popupWindow?.contentView?.systemUiVisibility = systemUiFlags
                    val usesNotch = InsetCompat.isLayoutInDisplayCutoutShortEdges(window)
                            || n.b(activity)
                    // Window layout type given to the popup
                    var layoutType = 1002
                    // With notch handling, the insets are measured and the type stays 1002;
                    // otherwise API 28 and above switch to 1003, and older releases keep 1002.
                    if (usesNotch) {
                        bottomInset = InsetCompat.getBottomInset(getDecorRootView())
                        topInset = InsetCompat.getTopInset(getDecorRootView())
                    } else if (Build.VERSION.SDK_INT >= 28) {
                        layoutType = 1003
                    }
                    PopupWindowCompatLayoutType.setWindowLayoutType(popupWindow!!, layoutType)
                    showPopup(bannerView, usesNotch)
                    pendingShow = false
                } else {
                    throw IllegalStateException("PopupViewPopupContainer - either activity or window was null")
                }
            }
        }
    }

    override fun onBannerExpanded(bannerView: BannerView, activity: Activity) {
        this.bannerView = bannerView
        this.activity = activity

        // Stored so that onLayoutChange can detect a flip into or out of landscape by comparing
        // against it.
        landscape.set(
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )

        // Example: when n.b is true and the lookup fails, the default {0, 0} yields 0; when n.b is
        // false, the value is -1.
        notchSize = if (n.b(bannerView.context)) {
            var notchSize = intArrayOf(0, 0)
            try {
                val utilsClazz =
                    activity.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                // The method is static, so the receiver passed to invoke is ignored.
                notchSize = utilsClazz.getMethod("getNotchSize").invoke(utilsClazz) as IntArray
            } catch (e: Throwable) {
                // keep the default size when the utility is not available
            }
            notchSize[1]
        } else -1
        // Show right away if the popup already exists, otherwise defer until it is created
        if (popupWindow != null) {
            showPopup(
                bannerView,
                InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window)
                        || n.b(activity)
            )
        } else {
            pendingShow = true
        }
    }

    /**
     * Prefers the decor root view's height and falls back to screenUtils only when that view is
     * absent.
     */
    fun getScreenHeight(): Int {
        val popUpActivity =
            activity ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
        return popUpActivity.window?.decorView?.rootView?.height ?: screenUtils.getScreenHeight(
            popUpActivity
        )
    }

    fun getYOffset(bannerView: BannerView): Int {
        val screenHeight = getScreenHeight()
        val popUpActivity =
            activity ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
        val screenWidth = popUpActivity.window?.decorView?.rootView?.width
            ?: screenUtils.getScreenWidth(popUpActivity)
        // Example: a 1080 x 2160 portrait root with notchSize 80 gives yMovement 80; landscape, or
        // a notchSize of 0 or -1, gives 0.
        val yMovement = if (screenHeight > screenWidth && notchSize > 0) notchSize else 0
        // Only a position exactly equal to Gravity.BOTTOM takes the bottom branch; any other
        // value, combined gravities included, lands at the top. Top example: a 2160 root with
        // topInset 0 and yMovement 80 gives -2160 + 0 - 80 = -2240.
        return when {
            bannerOptions.position == Gravity.BOTTOM -> {
                // Example: adHeight 150, bottomInset 40 and yMovement 80 give -150 - 40 + 80 =
                // -110; an adHeight of 0 or less falls back to 50 dp, or 90 dp on tablets.
                val height =
                    if (fullHeight) getScreenHeight() else bannerView.adHeight.let { h ->
                        if (h > 0) h else screenUtils.dpToPx(if (screenUtils.isTablet())
                            90 else 50).toInt()
                    }
                (-height) - bottomInset + yMovement // We need the y offset to be negative
            }
            else -> (-getScreenHeight()) + topInset - yMovement
        }
    }

    /**
     * Throws when the activity, its window or its decor view is missing, so callers need
     * onBannerExpanded to have run.
     */
    fun getDecorRootView(): View =
        activity?.window?.decorView?.rootView
            ?: throw IllegalStateException("PopupViewPopupContainer - window was null")

    override fun onDismiss() {
        activity?.window?.decorView?.removeOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Reacts only while the popup is showing and the width changed; a change in height alone
        // is ignored.
        popupWindow?.let { popUpWindow ->
            if (popUpWindow.isShowing) {
                val widthChanged = (oldRight - oldLeft) != (right - left)
                val isLandscape = (right - left) > (bottom - top)
                if (widthChanged) {
                    // Example: 1080 x 2160 turning into 2160 x 1080 finds the stored value false,
                    // flips it to true and repositions. A width change that keeps the same
                    // orientation fails the swap and leaves the popup alone.
                    if (landscape.compareAndSet(!isLandscape, isLandscape)) {
                        activity?.let {
                            // Insets are re-read only in short-edges cutout mode; on the n.b path
                            // the insets from the first show are kept.
                            if (InsetCompat.isLayoutInDisplayCutoutShortEdges(it.window)) {
                                bottomInset = InsetCompat.getBottomInset(getDecorRootView())
                                topInset = InsetCompat.getTopInset(getDecorRootView())
                            }
                            updatePosition(
                                popUpWindow.width,
                                popUpWindow.height
                            )
                        }
                            ?: throw IllegalStateException("PopupViewPopupContainer - either activity or popUpWindow was null")
                    }
                }
            }
        }
    }

    /**
     * Stores the new content size and, while the popup is showing, re-applies the system UI flags
     * and the layout listener.
     */
    override fun onSizeChange(width: Int, height: Int) {
        // A height of MATCH_PARENT (-1) sets fullHeight; any other height, WRAP_CONTENT included,
        // clears it.
        this.contentWidth = width
        this.contentHeight = height
        fullHeight = height == ViewGroup.LayoutParams.MATCH_PARENT

        popupWindow?.let {
            val showingPopup = it.isShowing

            if (showingPopup) {
                it.contentView.systemUiVisibility = systemUiFlags
                // Uses the same parent lookup as showPopup, falling back to the banner's root
                // view.
                val parent = it.contentView?.parent as? ViewGroup ?: bannerView?.rootView as? ViewGroup
                parent?.apply {
                    id = android.R.id.content
                    addOnLayoutChangeListener(layoutListener)
                }
            }
        }
    }
}
