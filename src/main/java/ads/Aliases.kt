package ads

import com.cleversolutions.ads.AdCallback as PublicAdCallback
import com.cleversolutions.ads.AdStatusHandler
import com.velvovik.internal.impl.AdsSettingsImpl

// The SDK's internal names for the public API's show callback and shown-ad description, its
// settings, and the banner size.
typealias AdCallback = PublicAdCallback
typealias AdsCallback = PublicAdCallback
typealias InterstitialListener = PublicAdCallback
typealias InterstitialListener2 = PublicAdCallback
typealias AdImpression = AdStatusHandler
typealias MediationAgent = AdStatusHandler
typealias AdSettings = AdsSettingsImpl
typealias AdSize = AdSize2
typealias BannerSize = AdSize2
