/*
 * Builds a v0_2 with true, "WaterfallFallback", "waterfall" and the given demand source.
 */
package app.ads

import androidx.core.app.v0_2
import com.fyber.offerwall.DemandSource

class WaterfallFallbackEvent(
    fallbackReason: DemandSource
): v0_2(
    true,
    "WaterfallFallback",
    "waterfall",
    fallbackReason
)
