package registry

import android.app.Activity
import com.cleversolutions.ads.AdCallback
import com.dalnolor.haby.android.util.AdsShowCallback
import com.dalnolor.haby.android.util.RewardedShowCallback
import com.velvovik.internal.AdsSettings2
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationNetwork
import ads.AdsManager
import com.velvovik.internal.AdsUtils

/**
 * A node of the SDK's callback queues (data, and previous: the node added before it), and the
 * bare manager that stands for an unusable id or a second process (data its id): it never has an
 * ad to show.
 */
open class MediationRegistry(@JvmField val data: Any?, @JvmField var previous: MediationRegistry? = null) : AdsManager {

    val next: MediationRegistry?
        get() = previous

    fun value(): Any? = data

    override fun getId(): String = data.toString()

    override val isInterstitialReady: Boolean
        get() = false

    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        callback?.onShowFailed(AdsUtils.K(1002))
    }

    override fun showAd(activity: Activity, callback: AdsShowCallback?) = showInterstitial(activity, callback)

    override fun canShowRewardedAd(): Boolean = false

    override fun showRewardedAd(activity: Activity, callback: RewardedShowCallback?) =
        showInterstitial(activity, callback)

    companion object {

        @JvmStatic
        fun getNetworkInstance(network: String): MediationNetwork? =
            ServiceLocator.adapterRegistry.findNetwork(network)

        /**
         * Gives a network of the settings its app id and unit settings.
         */
        @JvmStatic
        fun attach(info: AdData, settings: AdsSettings2, adapter: MediationNetwork) {
            val unit = info as NetworkUnitInfo
            val appId = unit.parsedSettings?.optString("appId").orEmpty()
            if (appId.isNotEmpty()) adapter.appID = appId
            if (unit.network == "AdMob") settings.admobAppId?.let { adapter.appID = it }
            adapter.prepareSettings(info)
        }
    }
}
