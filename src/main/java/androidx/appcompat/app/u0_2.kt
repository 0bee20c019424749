package androidx.appcompat.app

import com.bumptech.glide.i_2
import com.velvovik.adapters.admob.AdMobNativeAd
import com.velvovik.adapters.admob.AdMobNativeListener
import com.velvovik.adapters.mintegral.MintegralNativeAd
import com.velvovik.adapters.mintegral.MintegralNativeAdData
import com.velvovik.adapters.vungle.VungleNativeAd
import com.velvovik.adapters.yandex.YandexNativeAd
import com.velvovik.adapters.yandex.YandexNativeViewAd
import com.velvovik.adapters.vungle.VungleNativeAdLoader
import com.velvovik.internal.consent.ConsentPlatform
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.MediationNetwork
import com.google.android.gms.ads.nativead.NativeAd
import com.mbridge.msdk.out.Campaign

/**
 * A posted step of the ad SDK, by kind: 10 a Yandex native ad was laid out for its agent, 11 an AdMob native ad reached its agent, 15 Mintegral's
 * native ads (the first is shown) reached their agent, 16 a Vungle
 * native ad was laid out for its loader, 17 a consent
 * request started again, 22 a network's initialization ended (b the error, null on success).
 */
class u0_2(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {

    override fun run() {
        when (kind) {
            10 -> {
                val agent = b as YandexNativeViewAd
                agent.setView(YandexNativeAd(a as com.yandex.mobile.ads.nativeads.NativeAd, agent.context).createAdView(agent, agent.size))
            }
            11 -> {
                val listener = b as AdMobNativeListener
                listener.agent.onNativeAdLoaded(AdMobNativeAd(a as NativeAd))
            }
            15 -> {
                val agent = b as MintegralNativeAd
                val content = MintegralNativeAdData((a as List<*>).first() as Campaign, agent.nativeHandler, agent)
                agent.adView = content.createAdView(agent, agent.size)
                if (agent.adView != null) agent.nativeAd = content
            }
            16 -> {
                val loader = b as VungleNativeAdLoader
                val content = VungleNativeAd(a as com.vungle.warren.NativeAd)
                loader.nativeView = content.createAdView(loader, loader.size)
                if (loader.nativeView != null) loader.adContent = content
            }
            17 -> ServiceLocator.consentFlow.start((b as i_2).f as ConsentPlatform)
            22 -> {
                val network = a as MediationNetwork
                val error = b as String?
                network.state = if (error == null) MediationNetwork.STATE_COMPLETED else MediationNetwork.STATE_FAILED
                network.errorMessage = error
                val listeners = network.initListeners
                network.initListeners = null
                listeners?.forEach { it.onMediationInitialized(network) }
            }
        }
    }
}
