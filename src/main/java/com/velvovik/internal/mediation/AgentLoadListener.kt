package com.velvovik.internal.mediation

import com.velvovik.mediation.MediationAgent

/**
 * Told when an agent's load ended.
 */
interface AgentLoadListener {
    fun onAgentLoaded(agent: MediationAgent)

    fun onAgentFailed(agent: MediationAgent)
}
