package com.fyber.offerwall

/** Why a placement request gave no fill. */
open class d3_2(message: String) : Exception(message) {
    /** The exchange's ad failed to load. */
    class c_2(message: String) : d3_2(message)

    /** The mediated network's ad failed to load. */
    class k_2(message: String) : d3_2(message)
}

/** Why the placement request fell back: d is the demand that failed. */
class d_2 private constructor(@JvmField val d: DemandSource) {
    companion object {
        @JvmStatic
        fun a(throwable: Throwable?): d_2 = d_2(if (throwable is d3_2.c_2) DemandSource.EXCHANGE else DemandSource.AUCTION)
    }
}
