package ads

import android.app.Activity
import com.cleversolutions.ads.MediationManager
import com.dalnolor.haby.android.util.AdsShowCallback
import com.dalnolor.haby.android.util.RewardedShowCallback

/**
 * The SDK's side of a manager: id, interstitial show, and the rewarded check and show.
 */
interface AdsManager : MediationManager {
    fun getId(): String

    fun showAd(activity: Activity, callback: AdsShowCallback?)

    fun canShowRewardedAd(): Boolean

    fun showRewardedAd(activity: Activity, callback: RewardedShowCallback?)
}
