/*
 * Builds a v0_2 from true, "DtxFallback", "exchange" and the given demand source.
 */
package app.ads

class DtxFallbackReason(fallbackReason: com.fyber.offerwall.DemandSource) : androidx.core.app.v0_2(true, "DtxFallback", "exchange", fallbackReason)
