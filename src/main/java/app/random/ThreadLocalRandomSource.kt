/*
 * Kotlin Random backed by the calling thread's ThreadLocalRandom; the suppressions allow
 * subclassing the stdlib-internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Range checks and results come straight from ThreadLocalRandom.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val impl: Random
        get() {
            return ThreadLocalRandom.current()
        }
}
