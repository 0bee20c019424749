/*
 * Holds Vungle integration constants and maps Vungle exception codes to RequestFailure values. The
 * constants are the supported ad types, the required permissions, the activity class and the SDK
 * version name looked up through Utils.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Utils
import com.vungle.warren.error.VungleException
import java.util.EnumSet

object VungleErrors {

    @JvmField
    val adTypes: EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    @JvmField
    val requiredPermissions: List<String> = listOf(
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET"
    )

    @JvmField
    val vungleActivities: List<String> = listOf("com.vungle.warren.ui.VungleActivity")

    @JvmField
    val vungleVersion: String =
        Utils.getValueWithoutInlining("com.vungle.warren.BuildConfig", "VERSION_NAME", "0")

    @JvmStatic
    fun toRequestFailure(vungleException: VungleException): RequestFailure {
        // Each listed code maps to exactly one category, and any unlisted code, such as 0 or 35,
        // falls to NO_FILL like codes 1 and 12. Example: code 9 gives ADAPTER_NOT_STARTED and code
        // 22 gives NETWORK_ERROR.
        return when (vungleException.exceptionCode) {
            1,
            12 -> RequestFailure.NO_FILL

            2 -> RequestFailure.UNKNOWN

            3,
            4,
            5,
            7,
            8,
            10,
            15,
            16,
            17,
            18,
            19,
            25,
            26,
            27,
            29,
            30,
            31,
            32 -> RequestFailure.INTERNAL

            6,
            13,
            28,
            34 -> RequestFailure.CONFIGURATION_ERROR

            9 -> RequestFailure.ADAPTER_NOT_STARTED

            11,
            14,
            20,
            21,
            22,
            23,
            24,
            33 -> RequestFailure.NETWORK_ERROR

            else -> RequestFailure.NO_FILL
        }
    }
}
