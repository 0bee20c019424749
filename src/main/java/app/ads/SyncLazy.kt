/*
 * A property delegate that computes its value on first read using double-checked locking, so the
 * volatile field lets later reads skip the lock. Any value that is set, including null, replaces
 * the stored one and is never recomputed.
 */
package app.ads

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The value of a SyncLazy that is not set yet. */
private object UNINITIALIZED_VALUE

class SyncLazy(private val initializer: () -> Any?) : ReadWriteProperty<Any?, Any?> {
    @Volatile private var value: Any? = UNINITIALIZED_VALUE

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        if (value == UNINITIALIZED_VALUE) {
            synchronized(this) {
                if (value == UNINITIALIZED_VALUE) {
                    value = initializer()
                }
            }
        }
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        synchronized(this) {
            this.value = value
        }
    }
}
