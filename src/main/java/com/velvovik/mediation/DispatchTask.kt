/*
 * Runnable that performs one deferred callback picked by kind: 0 reports a failed request to a
 * MediationAgent, 1 passes a View to BannerView, and any other kind goes to v8_2 with an
 * OmidConfig. The secondary constructor always uses kind 2.
 */
package com.velvovik.mediation

import android.view.View
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.m8_2
import com.inmobi.media.v8_2

internal class DispatchTask(
    private val code: Int,
    private val extra: Int,
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {

    internal constructor(
        target: AdConfig.OmidConfig, code: Int,
        argument: m8_2, extra: Int
    ) :
            this(code, extra, 2, target, argument)

    override fun run() {
        when (kind) {
            0 -> (target as MediationAgent)
                .onRequestFailed(argument as String? ?: kotlin.jvm.internal.n.K(code), code, extra)
            1 -> BannerView.b(target as BannerView, argument as View?, code, extra)
            else -> v8_2.a(target as AdConfig.OmidConfig, code, argument as m8_2, extra)
        }
    }
}
