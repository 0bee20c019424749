/*
 * Routes calls from several callback interfaces to handler functions, passing along the target and
 * arg captured at construction. Each interface method casts target and arg to the types its branch
 * expects, so a router must be built with the kind, target and arg that match the callback it is
 * registered for; otherwise the cast throws ClassCastException. The methods that serve several
 * callers (the two-argument a, create, invoke, onResult and then) switch on kind, while d, the
 * no-argument a and displayMessage ignore it. The router holds no mutable state of its own, so one
 * instance can be invoked any number of times.
 */
package app.dispatch3

import android.app.Activity
import android.graphics.Point
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.common.collect.e3_2
import com.google.common.collect.s1_2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.stores.CoinsStorePopup
import com.dalnolor.haby.android.presentation.stores.RemoveAdsPaywallDialog
import com.dalnolor.haby.android.presentation.stores.shop.ShopPopup
import com.my.target.aa_2
import com.my.target.b0_2
import com.my.target.b6_2
import com.my.target.f2_2
import com.my.target.j2_2
import com.my.target.k_2
import com.my.target.l_2
import com.my.target.n2_2
import com.my.target.n4
import com.my.target.nativeads.NativeAdLoader
import com.my.target.nativeads.NativeBannerAdLoader
import com.my.target.o_2
import com.my.target.r2_2
import com.my.target.t5_2
import com.my.target.v0_2
import extensions.showMessage
import media.Format
import media.FormatBuilder
import selection.Mechanics
import selection.TextTrackInfo
import selection.TrackInfoFactory
import selection.VideoTrackInfo
import source.TrackGroup
import updates.AdErrorInfo
import util.MathUtil
import util.ResultListener
import video.ComponentConfig
import widget.ActionCallback
import java.util.Arrays
import java.util.Date

/**
 * kind picks the branch inside the shared methods, and target and arg are the values each branch
 * casts and forwards; all three are fixed for the router's lifetime.
 */
class CallbackRouter(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) :
    ResultListener,
    TrackInfoFactory,
    FirebaseInAppMessagingDisplay,
    Continuation<Any?, Any?>,
    ResultCallback<SelnodexResult<Any?>>,
    b0_2.d_2,
    l_2.b_2,
    v0_2.a,
    ActionCallback {

    override fun d() {
        t5_2.a(target as t5_2, arg as k_2)
    }

    /**
     * Kinds 14, 15 and 16 each forward to their own handler. Any other kind, not just one specific
     * value, falls through to NativeBannerAdLoader, so an unexpected kind still casts to that
     * branch's types.
     */
    override fun a(response: o_2, s: String) {
        when (kind) {
            14 -> f2_2.b(
                target as f2_2,
                arg as n4,
                response as j2_2,
                s
            )

            15 -> n2_2.a(
                target as n2_2,
                arg as n4,
                response as r2_2,
                s
            )

            16 -> NativeAdLoader.a(
                target as NativeAdLoader,
                arg as l_2,
                response as b6_2,
                s
            )

            else -> NativeBannerAdLoader.a(
                target as NativeBannerAdLoader,
                arg as l_2,
                response as b6_2,
                s
            )
        }
    }

    /**
     * Builds one track info per track of group, in track order, using supports[i] as the support
     * value for track i, so supports must hold at least group.length entries.
     */
    override fun create(rendererIndex: Int, group: TrackGroup, supports: IntArray): List<Any?> {
        when (kind) {
            // Kind 4 builds text track infos and passes arg, as a String, to every one of them.
            4 -> {
                val parameters = target as Mechanics
                val str = arg as String
                e3_2.k(4, "initialCapacity")
                // The array starts with 4 slots and is regrown through Arrays.copyOf when full,
                // and only the first size slots are wrapped. With an empty group the loop never
                // runs and size stays 0.
                var elements = arrayOfNulls<Any>(4)
                var trackIndex = 0
                var size = 0
                while (trackIndex < group.length) {
                    val support = supports[trackIndex]
                    val info = TextTrackInfo(rendererIndex, group, trackIndex, parameters, support, str)
                    val newSize = size + 1
                    if (elements.size < newSize) {
                        elements = Arrays.copyOf(elements, s1_2.y(elements.size, newSize))
                    }
                    elements[size] = info
                    trackIndex++
                    size = newSize
                }
                return ImmutableList.v(size, elements)
            }

            else -> {
                // Every other kind builds video track infos; arg holds per-renderer support
                // values, indexed here by rendererIndex.
                val parameters = target as Mechanics
                val rendererSupports = arg as IntArray
                val rendererSupport = rendererSupports[rendererIndex]
                val viewportWidth = parameters.viewportWidth
                val viewportHeight = parameters.viewportHeight
                // Smallest pixel count among tracks that still fill the viewport
                var maxPixels = Int.MAX_VALUE
                // If either viewport side is Int.MAX_VALUE, no limit is computed and maxPixels
                // stays Int.MAX_VALUE, which later marks every track as within the limit.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    for (trackIndex in 0 until group.length) {
                        val format = group.formats[trackIndex]
                        val width = format.width
                        // Tracks with an unknown or non-positive width or height take no part in
                        // the limit.
                        if (width > 0) {
                            val height = format.height
                            if (height > 0) {
                                val fitWidth: Int
                                val fitHeight: Int
                                // When the viewport may rotate and the track's orientation
                                // (landscape against portrait) differs from the viewport's, the
                                // viewport sides are swapped before fitting.
                                if (parameters.viewportRotates && (width > height) != (viewportWidth > viewportHeight)) {
                                    fitHeight = viewportWidth
                                    fitWidth = viewportHeight
                                } else {
                                    fitWidth = viewportWidth
                                    fitHeight = viewportHeight
                                }
                                // Cross-multiplying compares aspect ratios without division:
                                // scaledWidth >= scaledHeight means the track is at least as wide
                                // as the fit box, so it spans the full width and the other side is
                                // rounded up. For example, 1920x1080 in a 1280x720 viewport gives
                                // 1382400 on both sides, so the point is (1280, 720).
                                val scaledWidth = width * fitHeight
                                val scaledHeight = height * fitWidth
                                val point = if (scaledWidth >= scaledHeight) {
                                    val apiLevel = MathUtil.apiLevel
                                    Point(fitWidth, (scaledHeight + width - 1) / width)
                                } else {
                                    val apiLevel = MathUtil.apiLevel
                                    // For example, 640x480 in a 1280x720 viewport gives 460800 <
                                    // 614400, so the point is (960, 720).
                                    Point((scaledWidth + height - 1) / height, fitHeight)
                                }
                                val currentWidth = format.width
                                val pixels = currentWidth * height
                                // A track counts only if both of its sides reach 98% of the fitted
                                // size, with truncation. 1920x1080 against (1280, 720) clears 1254
                                // and 705 and sets maxPixels to 2073600, while 640x480 against
                                // (960, 720) fails because 640 < 940.
                                if (currentWidth >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt() && pixels < maxPixels) {
                                    maxPixels = pixels
                                }
                            }
                        }
                    }
                }
                e3_2.k(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var trackIndex = 0
                var size = 0
                while (trackIndex < group.length) {
                    val pixelCount = group.formats[trackIndex].pixelCount()
                    // A track is within the limit when no limit was found, or when its pixel count
                    // is known (not -1) and does not exceed maxPixels.
                    val withinMaxPixels = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
                    val support = supports[trackIndex]
                    val info = VideoTrackInfo(
                        rendererIndex,
                        group,
                        trackIndex,
                        parameters,
                        support,
                        rendererSupport,
                        withinMaxPixels
                    )
                    val newSize = size + 1
                    if (elements.size < newSize) {
                        elements = Arrays.copyOf(elements, s1_2.y(elements.size, newSize))
                    }
                    elements[size] = info
                    trackIndex++
                    size = newSize
                }
                return ImmutableList.v(size, elements)
            }
        }
    }

    override fun a() {
        aa_2.a(
            target as aa_2,
            arg as String
        )
    }

    override fun displayMessage(
        inAppMessage: InAppMessage,
        firebaseInAppMessagingDisplayCallbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(
            target as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay,
            arg as Activity,
            inAppMessage,
            firebaseInAppMessagingDisplayCallbacks
        )
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            0, 1, 2 -> { obj as NotificationDayGroup }
            else -> {
                // For the remaining kinds, arg supplies the dimensions to fill in, and obj is the
                // view model whose pending update may be replaced.
                arg as ComponentConfig
                obj as MechanicsViewModel
                val pending = obj.pendingUpdate
                if (pending != null) {
                    val format = pending.value as Format
                    // Only a pending format with height -1 is rewritten, as a copy that takes
                    // width and height from arg and keeps the pending code and extra. A format
                    // with a set height, or no pending update at all, is left unchanged.
                    if (format.height == -1) {
                        obj.pendingUpdate = AdErrorInfo(
                            Format(
                                FormatBuilder(format).apply {
                                    width = arg.width
                                    height = arg.height
                                }
                            ),
                            pending.code,
                            pending.extra as String,
                            3
                        )
                    }
                }
            }
        }
    }

    /**
     * Kinds 10 and any kind other than 11 hand the result to their popups. Kind 11 fills in the
     * remove-ads dialog itself.
     */
    override fun onResult(selnodexResult: SelnodexResult<Any?>) {
        when (kind) {
            10 -> {
                CoinsStorePopup.handlePaywallResult(
                    target as SelnodexPaywall,
                    arg as CoinsStorePopup,
                    selnodexResult
                )
            }

            11 -> {
                target as RemoveAdsPaywallDialog
                arg as SelnodexPaywall
                selnodexResult as SelnodexResult<Any?>
                val i = RemoveAdsPaywallDialog.DEFAULT_VALUE
                // A success must carry a list of paywall products, and only its first entry is
                // used.
                if (selnodexResult is SelnodexResult.Success) {
                    (selnodexResult.value as List<SelnodexPaywallProduct>)
                        .firstOrNull()
                        ?.let { product ->
                            target.selectedProduct = product
                            // 0 and 8 are View.VISIBLE and View.GONE. These lines show the content
                            // container, hide the progress indicator and fill the subtitle
                            // template with the product's localized price.
                            target.binding.layoutContainer.visibility = 0
                            target.binding.circularProgressIndicator.visibility = 8
                            target.binding.subtitle.text =
                                target.resources.getString(R.string.remove_ads_subtitle)
                                    .format(product.price.localizedString)
                            // The paywall is logged as shown only after its content has been
                            // populated.
                            Selnodex.logShowPaywall(arg)
                        } ?: run {
                        // An empty product list is handled like an error: the user sees a message
                        // and the dialog is dismissed. dismissAllowingStateLoss does not throw if
                        // the host's state was already saved.
                        target.requireActivity().showMessage("Product is unavailable")
                        target.dismissAllowingStateLoss()
                    }
                } else if (selnodexResult is SelnodexResult.Error) {
                    target.requireActivity().showMessage("Product is unavailable")
                    target.dismissAllowingStateLoss()
                }
            }

            else -> {
                ShopPopup.loadGemsProducts(
                    target as SelnodexPaywall,
                    arg as ShopPopup,
                    selnodexResult
                )
            }
        }
    }

    /**
     * This is the continuation for a Task. Kind 7 forwards with a Date, every other kind forwards
     * with a map, and the handler's return value becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any {
        return when (kind) {
            7 -> {
                ConfigFetchHandler.d(
                    target as ConfigFetchHandler,
                    arg as Date,
                    task
                )
            }

            else -> {
                ConfigFetchHandler.e(
                    target as ConfigFetchHandler,
                    arg as Map<*, *>,
                    task
                )
            }
        }
    }
}
