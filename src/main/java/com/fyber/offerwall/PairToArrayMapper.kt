/*
 * Maps an ad unit to a two-element list holding idString first, then name.
 */
package com.fyber.offerwall

import app.ads.TestSuiteAdUnit

object PairToArrayMapper : (TestSuiteAdUnit) -> Any? {

    override operator fun invoke(p: TestSuiteAdUnit) = listOf(
        p.idString,
        p.name,
    )

}
