/*
 * Routes ironSource demand-only callbacks, which arrive keyed by instance id, to the agent
 * registered under that id as its placementId. Each format has one shared listener, INSTANCE,
 * holding its own map behind a lock. An agent receives callbacks only while it is registered, and
 * callbacks for ids with no agent are dropped.
 */
package com.velvovik.adapters.ironsource

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.velvovik.mediation.MediationAgent

/**
 * The ironSource SDK takes one demand-only listener per format, and calls it by instance id: the
 * agent registered for an instance gets its callbacks. An instance serves one agent at a time, so
 * a second agent for it is refused until the first unregisters.
 */
internal abstract class DemandOnlyAgents {

    /**
     * Maps a placement id to its agent; every read and write locks on this map.
     */
    private val agents = HashMap<String, MediationAgent>()

    /**
     * Returns false only when a different agent holds the id. Re-registering the same agent
     * returns true and changes nothing. For example, if A holds "x", register(B) for "x" gives
     * false, while register(A) gives true.
     */
    fun register(agent: MediationAgent): Boolean = synchronized(agents) {
        val current = agents[agent.placementId]
        if (current != null && current !== agent) return false
        agents[agent.placementId] = agent
        true
    }

    fun unregister(agent: MediationAgent) {
        // The two-argument remove drops the entry only if it still points at this agent, so a
        // refused agent cannot evict the holder.
        synchronized(agents) { agents.remove(agent.placementId, agent) }
    }

    protected fun agent(instanceId: String): MediationAgent? = synchronized(agents) { agents[instanceId] }

    /**
     * 509 is ironSource's no fill.
     */
    protected fun loadFailed(instanceId: String, error: IronSourceError) {
        // A failure for an instance with no registered agent is ignored.
        val agent = agent(instanceId) ?: return
        // Any other code reports the SDK's message with 0 and -1.
        if (error.errorCode == 509) agent.onAdFailedToLoad(3) else agent.onAdFailedToLoad(error.errorMessage, 0, -1)
    }
}

internal class DemandOnlyInterstitialListener : DemandOnlyAgents(), ISDemandOnlyInterstitialListener {

    override fun onInterstitialAdReady(instanceId: String) {
        agent(instanceId)?.onAdLoaded()
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) = loadFailed(instanceId, error)

    override fun onInterstitialAdOpened(instanceId: String) {
        agent(instanceId)?.onAdShown()
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        agent(instanceId)?.onAdClosed()
    }

    override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError) {
        // Only the error message is forwarded; the code is dropped.
        agent(instanceId)?.showFailed(error.errorMessage)
    }

    override fun onInterstitialAdClicked(instanceId: String) {
        agent(instanceId)?.onAdClicked()
    }

    companion object {
        /**
         * The single interstitial listener, whose map is shared by every interstitial agent.
         */
        val INSTANCE = DemandOnlyInterstitialListener()
    }
}

internal class DemandOnlyRewardedListener : DemandOnlyAgents(), ISDemandOnlyRewardedVideoListener {

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        agent(instanceId)?.onAdLoaded()
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError) = loadFailed(instanceId, error)

    override fun onRewardedVideoAdOpened(instanceId: String) {
        agent(instanceId)?.onAdShown()
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        agent(instanceId)?.onAdClosed()
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError) {
        agent(instanceId)?.showFailed(error.errorMessage)
    }

    override fun onRewardedVideoAdClicked(instanceId: String) {
        agent(instanceId)?.onAdClicked()
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        // The reward callback is reported to the agent as completion.
        agent(instanceId)?.onAdCompleted()
    }

    companion object {
        val INSTANCE = DemandOnlyRewardedListener()
    }
}

internal class DemandOnlyBannerListener : DemandOnlyAgents(), ISDemandOnlyBannerListener {

    /**
     * Whether the agent is the one the instance's callbacks go to.
     */
    fun isActive(agent: MediationAgent): Boolean = agent(agent.placementId) === agent

    override fun onBannerAdLoaded(instanceId: String) {
        agent(instanceId)?.onAdLoaded()
    }

    override fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError) = loadFailed(instanceId, error)

    override fun onBannerAdShown(instanceId: String) {
        // A banner being shown is reported as revenue paid, not as onAdShown.
        agent(instanceId)?.onAdRevenuePaid()
    }

    override fun onBannerAdClicked(instanceId: String) {
        agent(instanceId)?.onAdClicked()
    }

    /**
     * Leaving the application is not forwarded to the agent.
     */
    override fun onBannerAdLeftApplication(instanceId: String) {}

    companion object {
        val INSTANCE = DemandOnlyBannerListener()
    }
}
