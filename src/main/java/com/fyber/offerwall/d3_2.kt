package com.fyber.offerwall

import java.util.concurrent.TimeoutException

/** Why a placement request or its auction gave no fill. */
open class d3_2(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /** The exchange's ad failed to load. */
    class c_2(message: String) : d3_2(message)

    /** The mediated network's ad failed to load. */
    class k_2(message: String) : d3_2(message)

    /** The exchange's answer is not a valid auction response. */
    class o_2(message: String) : d3_2(message)

    /** The exchange's programmatic winner could not be read. */
    class j_2 : d3_2("There was a problem parsing the json for a programmatic response")

    /** The exchange's programmatic winner could not be used. */
    class n(message: String) : d3_2(message)

    /** The exchange answered with an empty body. */
    class d_2(message: String) : d3_2(message)

    /** The exchange did not answer in time. */
    class l_2(cause: TimeoutException) : d3_2(cause.message, cause)
}

/** Why the placement request or its auction failed: d is the demand that failed. */
class d_2 private constructor(@JvmField val d: DemandSource, cause: Throwable?) : Exception(cause?.message, cause) {
    companion object {
        @JvmStatic
        fun a(throwable: Throwable?): d_2 =
            d_2(if (throwable is d3_2.c_2) DemandSource.EXCHANGE else DemandSource.AUCTION, throwable)
    }
}
