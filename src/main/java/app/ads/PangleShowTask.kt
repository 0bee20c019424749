package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd

/** Shows a loaded Pangle rewarded ad on the activity (kind 0, the only one). */
class PangleShowTask(
    private val rewardedAd: PAGRewardedAd,
    private val activity: Activity,
    private val kind: Int
) : Runnable {
    override fun run() {
        rewardedAd.show(activity)
    }
}
