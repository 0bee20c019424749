package com.applovin.exoplayer2.callback

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.dalnolor.haby.android.data.networking.model.AppsFlyerDeepLinkData
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.util.ServiceLocator
import com.google.gson.Gson

/**
 * The app's AppsFlyer deep-link listener (not AppLovin's); kind is the selector the start passes (19). A found link's click
 * event (deep_link_value and its deep_link_sub values) goes to the app's appsFlyerEvent, which MainActivity handles.
 */
class f_2(val kind: Int) : DeepLinkListener {
    override fun onDeepLinking(result: DeepLinkResult) {
        if (result.status != DeepLinkResult.Status.FOUND) return
        val clickEvent = result.deepLink?.clickEvent ?: return
        val data = Gson().fromJson(clickEvent.toString(), AppsFlyerDeepLinkData::class.java)
        (ServiceLocator.secondaryService.value as GlobalEventsRepository).appsFlyerEvent.postValue(data)
    }
}
