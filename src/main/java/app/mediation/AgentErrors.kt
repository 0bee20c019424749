package app.mediation

import com.ironsource.mediationsdk.logger.IronSourceError
import com.velvovik.mediation.MediationAgent

/** Passes an ironSource load error on to the agent that waited for the ad. */
object AgentErrors {
    @JvmStatic
    fun onLoadFailed(agent: MediationAgent, error: IronSourceError?) {
        agent.onAdFailedToLoad(error?.errorMessage ?: "Empty error", 0)
    }
}
