package app.ads

/**
 * Flag and labels are fixed. Only fallbackReason varies between instances.
 */
class DtxFallbackReason(fallbackReason: com.fyber.offerwall.q2_2) : androidx.core.app.v0_2(true, "DtxFallback", "exchange", fallbackReason)
