/*
 * Stateless ad helpers: toDisplayError turns an AdError code into a DisplayResult.Error,
 * getBannerAdSize picks a fixed or adaptive AdSize from banner options and screen metrics, and
 * getDeviceHash hashes the device's ANDROID_ID with MD5. The methods share no state, and because
 * they are @JvmStatic, Java code can call them directly on AdHelper.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.text.startsWith as q

/** The display error of a failed show (AdHelper.toDisplayError). */
fun AdError.toDisplayError(): DisplayResult.Error = AdHelper.toDisplayError(this)

object AdHelper {
    // Maps the code of a failed show to a display error
    @JvmStatic
    fun toDisplayError(e: AdError?): DisplayResult.Error = when (e?.code) {
        // A null error makes e?.code null. It then lands in the else branch together with any code
        // outside 0 to 4, giving INTERNAL_ERROR with the message "Unknown".
        0 -> DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "Something happened internally", null)
        1 -> DisplayResult.Error(DisplayResult.ErrorType.AD_REUSED, "The rewarded ad has already been shown. RewardedAd objects are one-time use objects and can only be shown once. Instantiate and load a new RewardedAd to display a new ad", null)
        2 -> DisplayResult.Error(DisplayResult.ErrorType.NOT_READY, "The ad has not been successfully loaded", null)
        3 -> DisplayResult.Error(DisplayResult.ErrorType.APP_NOT_FOREGROUND, "The ad can not be shown when the app is not in foreground", null)
        4 -> DisplayResult.Error(DisplayResult.ErrorType.AD_EXPIRED, "There was an error on show", null)
        else -> DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "Unknown", null)
    }

    // The size is chosen in this order: MREC gives MEDIUM_RECTANGLE, and adaptive options give an
    // anchored adaptive size for the current orientation. Otherwise the result is LEADERBOARD if
    // screenUtils.isEnabled() is true, else BANNER. Null options skip both option checks and reach
    // the fixed sizes.
    @JvmStatic
    fun getBannerAdSize(activity: Activity, screenUtils: DisplayMetricsHelper, options: InternalBannerOptions?): AdSize {
        val bannerSize = options?.bannerSize
        return if ( bannerSize == BannerSize.MREC) {
            AdSize.MEDIUM_RECTANGLE
        } else {
            val defaultDisplay = activity.windowManager.defaultDisplay
            val outMetrics1 = DisplayMetrics()
            defaultDisplay.getMetrics(outMetrics1)
            val density = outMetrics1.density

            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()

            if (options != null && options.isAdaptive) {
                val container = options.container
                // The width in pixels is divided by density and truncated to whole dp: 1080 px at
                // density 2.75 gives 392.7, so 392. A container's width is used in place of the
                // screen width, and a container of width 0 gives adWidth 0.
                val adWidth = if (container != null) {
                    (container.width / density).toInt()
                } else {
                    (widthPixels / density).toInt()
                }

                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            } else {
                if (screenUtils.isEnabled()) {
                    AdSize.LEADERBOARD
                } else {
                    AdSize.BANNER
                }
            }
        }
    }

    // The result is 32 uppercase hex digits. MD5's 16 bytes are read as a non-negative BigInteger,
    // and %032X pads that number with leading zeros. Null comes back only when no digest was made.
    @JvmStatic
    fun getDeviceHash(context: Context): String? {
        val contentResolver = context.contentResolver
        val androidId: String? = if (contentResolver == null) null else Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // A missing ANDROID_ID, or a Build.DEVICE starting with "generic" (case-sensitive), hashes
        // the literal "emulator" instead. All such devices therefore share one hash.
        val id = if (androidId != null && !Build.DEVICE.q(
                "generic",
                false
            )
        ) androidId else "emulator"
        var digestString: String? = null
        var digestAttempts = 0

        // Each NoSuchAlgorithmException uses up one of two tries, while success or an
        // ArithmeticException leaves the loop at once.
        while (digestAttempts < 2) {
            try {
                val e = MessageDigest.getInstance("MD5")
                e.update(id.toByteArray(Charsets.UTF_8))
                digestString =
                    String.format(Locale.US, "%032X", BigInteger(1, e.digest()))
                break
            } catch (exception: NoSuchAlgorithmException) {
                ++digestAttempts
            } catch (exception: ArithmeticException) {
                break
            }
        }

        return digestString
    }
}
