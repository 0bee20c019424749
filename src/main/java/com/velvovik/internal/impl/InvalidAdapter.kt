/*
 * A MediationNetwork that starts in state 3 with the error "Not found", answers "Invalid" to both
 * verify queries, and throws NotImplementedError when its required version or initMain is asked
 * for.
 */
package com.velvovik.internal.impl

import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationNetwork

internal class InvalidAdapter(net: String) : MediationNetwork(net) {

    override val requiredVersion: String
        get() = throw NotImplementedError("Invalid adapter")

    override val versionAndVerify: String
        get() = "Invalid"

    override val verifyError: String?
        get() = "Invalid"

    init {
        state = 3
        errorMessage = "Not found"
    }

    override fun initMain() {
        throw NotImplementedError("Invalid adapter")
    }

    /**
     * Settings are ignored, so preparing this adapter never fails.
     */
    override fun prepareSettings(info: AdData) {
    }
}
