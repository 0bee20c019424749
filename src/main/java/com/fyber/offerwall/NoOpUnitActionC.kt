/*
 * Empty no-argument callback, so invoking it has no effect at all.
 */
package com.fyber.offerwall

object NoOpUnitActionC : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
