/*
 * Adapts Unity Ads full-screen ads to the mediation agent, with the agent acting as both the load
 * listener and the show listener. requestAd moves to the main thread, which loads the placement
 * under a fresh object id. showAd later shows it with that same id. Load errors are translated
 * into the base class's failure calls. Show results come back through onAdCompleted, onAdClosed or
 * showFailed.
 */
package com.velvovik.adapters.unity

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsLoadOptions
import com.unity3d.ads.UnityAdsShowOptions
import java.util.UUID

class UnityInterstitialAd(placementId: String) : MediationAgent(placementId),
    IUnityAdsLoadListener, IUnityAdsShowListener {

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        // Kept so that showAd can pass the same object id when the ad is shown.
        creativeIdentifier = UUID.randomUUID().toString()
        UnityAds.load(placementId, UnityAdsLoadOptions().apply {
            setObjectId(creativeIdentifier)
        }, this)
    }

    override fun onUnityAdsFailedToLoad(
        adPlacement: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?
    ) {
        // NO_FILL and TIMEOUT use the code-only overloads with 3 and 2. INVALID_ARGUMENT keeps
        // Unity's message with 6, and INITIALIZE_FAILED gets a fixed message with 0. Anything
        // else, including a null error, passes the message with 0.
        when (error) {
            UnityAds.UnityAdsLoadError.NO_FILL -> onAdFailedToLoad(3)
            UnityAds.UnityAdsLoadError.INVALID_ARGUMENT -> onAdFailedToLoad(
                message,
                6
            )
            UnityAds.UnityAdsLoadError.INITIALIZE_FAILED -> onAdFailedToLoad(
                "Not initialized",
                0
            )
            UnityAds.UnityAdsLoadError.TIMEOUT -> onAdFailedToLoad(2)
            else -> onAdFailedToLoad(message, 0)
        }
    }

    override fun showAd(activity: Activity) {
        when {
            // When the activity is finishing, the show fails at once without calling Unity.
            activity.isFinishing -> {
                showFailed("Target activity is finishing")
            }
            else -> {
                UnityAds.show(
                    activity, placementId,
                    UnityAdsShowOptions().apply {
                        setObjectId(creativeIdentifier)
                    }, this
                )
            }
        }
    }

    override fun onUnityAdsShowComplete(
        adPlacement: String?,
        state: UnityAds.UnityAdsShowCompletionState?
    ) {
        // onAdCompleted fires only for the COMPLETED state, while onAdClosed fires for every
        // completion state.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            onAdCompleted()
        }
        onAdClosed()
    }

    override fun onUnityAdsShowFailure(
        adPlacement: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        // Callbacks for another placement, or with a null error or message, are ignored. TIMEOUT,
        // INTERNAL_ERROR and messages containing the invocation-timeout text are also dropped
        // unreported. Every other failure reaches showFailed as the error name plus the message,
        // for example "NOT_READY some text".
        if (adPlacement == placementId && error != null && message != null) {
            if (error == UnityAds.UnityAdsShowError.TIMEOUT
                || error == UnityAds.UnityAdsShowError.INTERNAL_ERROR
                || message.indexOf("Show Invocation Timeout") >= 0
            ) return
            showFailed(error.name + ' ' + message)
        }
    }

    override fun onUnityAdsShowClick(adPlacement: String?) = Unit

    override fun onUnityAdsShowStart(adPlacement: String?) = Unit
}
