package com.fyber.fairbid.internal

import app.ads.RelevantNetworks

/** The test suite's shared state: the last analysis of the mediated networks, which the status views read. */
object TestSuiteScenarioManager {
    @JvmField
    val mediationAnalysisHolder = MediationAnalysisHolder()

    class MediationAnalysisHolder {
        /** Null until the networks' state is first published (AdapterStatusRepository.publishCurrentState). */
        @Volatile
        var mediationAnalysis: RelevantNetworks? = null
    }
}
