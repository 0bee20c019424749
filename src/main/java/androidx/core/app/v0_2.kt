package androidx.core.app

import com.fyber.offerwall.DemandSource

/**
 * Where a placement's ad came from, as events report it: a tells whether it is a fallback, b names
 * the source, c is the fallback's name and d why the fallback was taken.
 */
open class v0_2(
    @JvmField val a: Boolean,
    @JvmField val b: String,
    @JvmField val c: String?,
    @JvmField val d: DemandSource?
)
