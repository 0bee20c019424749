package com.velvovik.internal.impl

import android.content.Context
import android.widget.FrameLayout
import ads.AdSize2
import com.velvovik.internal.mediation.AdapterInfo
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.BaseAdAgent
import com.velvovik.mediation.MediationInternalEvents
import com.velvovik.sdk.base.ThreadHelper
import com.velvovik.internal.AdsUtils

/**
 * The SDK's banner view: it loads the banners of its size's mediation (the manager's placement for
 * the size) and shows the first one ready.
 */
internal class CASBannerInternal(
    context: Context,
    val manager: AdsManagerImpl,
    val size: AdSize2
) : FrameLayout(context), MediationInternalEvents.Handler {

    var agent: BannerMediationAgent? = null
        private set

    val controller: AdapterInfo
        get() = manager.placements.getOrPut(size) {
            AdapterInfo(size, manager.settingsData, manager.settingsData.ecpmBanner).also { it.manager = manager }
        }

    /**
     * Asks for a banner on the SDK's worker thread (ManagerTask 11).
     */
    fun load() {
        ThreadHelper.postToWorker(ManagerTask(manager, 11, this))
    }

    fun loadNextAd() {
        val controller = controller
        controller.context = context
        controller.eventsHandler = this
        controller.startLoading()
    }

    override fun onUnitEvent(unit: BaseAdAgent) {
        ThreadHelper.postToMain { showReadyAd() }
    }

    private fun showReadyAd() {
        val ready = controller.waterfallManager.findReadyAgent() as? BannerMediationAgent ?: return
        if (ready == agent) return
        val view = ready.getView() ?: return
        agent = ready
        removeAllViews()
        AdsUtils.M(view)
        addView(view, ready.createLayoutParams())
    }
}
