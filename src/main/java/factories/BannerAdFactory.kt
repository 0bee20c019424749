package factories

import android.app.Activity
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

/** Makes the view of the second SDK's AppLovin banner. */
class BannerAdFactory {
    fun create(sdk: AppLovinSdk, size: AppLovinAdSize, activity: Activity): AppLovinAdView =
        AppLovinAdView(sdk, size, activity)
}
