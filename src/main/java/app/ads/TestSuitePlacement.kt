/*
 * Describes a placement together with its ad type and ad units.
 */
package app.ads

import com.fyber.fairbid.internal.Constants

data class TestSuitePlacement constructor(
    val name: String,
    val id: Int,
    val adType: Constants.AdType,
    val adUnits: List<TestSuiteAdUnit>,
    val isMrec: Boolean,
) {
    /**
     * Computed once at construction, so id 42 gives "42".
     */
    val idString: String = id.toString()
}
