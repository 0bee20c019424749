package com.velvovik.adapters.ironsource

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

/**
 * A LevelPlay agent as its bidding unit reads it: the loaded ad's info, and the network the unit
 * found that serves it.
 */
internal interface AdInfoProvider {
    fun getAdInfo(): AdInfo?

    fun setNetwork(network: String?)
}
