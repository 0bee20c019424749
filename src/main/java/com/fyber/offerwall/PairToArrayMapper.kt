package com.fyber.offerwall

import kotlin.collections.a0_2
import app.ads.TestSuiteAdUnit

object PairToArrayMapper : (TestSuiteAdUnit) -> Any? {

    /**
     * Passes idString first and name second; swapping them changes the result.
     */
    override operator fun invoke(p: TestSuiteAdUnit) = a0_2.g(
        p.idString,
        p.name,
    )

}
