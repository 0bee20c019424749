/*
 * Relays Unity Ads show callbacks to a UnityCachedAd: start counts as an impression, a failure
 * passes the error and message on, and a click is passed on as a click. On completion the supplied
 * close action receives the completion state before the cached ad's onClose runs. The placementId
 * is used only in the log line.
 */
package app.ads

import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityFullscreenShowListener(
        val fullscreenCachedAd: UnityCachedAd,
        val onCloseAction: (UnityAds.UnityAdsShowCompletionState) -> Unit
) : IUnityAdsShowListener {

    override fun onUnityAdsShowStart(placementId: String) = fullscreenCachedAd.onImpression()

    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
        fullscreenCachedAd.onShowError(error, message)
    }

    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        Logger.debug("UnityAdsFullscreenAdShowListener - ad for \"$placementId\" was closed with state \"${state.name}\"")
        onCloseAction.invoke(state)
        fullscreenCachedAd.onClose()
    }

    override fun onUnityAdsShowClick(placementId: String) = fullscreenCachedAd.onClick()
}
