/*
 * Serves a property whose value the initializer makes on the first read. A sentinel object marks
 * the unset state, and setValue can store a value at any time under the same lock.
 */
package app.ads

import app.events.EventsManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LazyDelegate(
    val initializer: () -> Any
) : ReadWriteProperty<Any?, Any?> {

    // Holds the sentinel until the initializer has run or a value was set
    @Volatile
    var value: Any? = EventsManager.quinaryInstance

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // Once value differs from the sentinel it is returned without locking, and @Volatile makes
        // a write from another thread visible here.
        if (value != EventsManager.quinaryInstance) {
            return value
        }

        synchronized(this) {
            // Rechecks under the lock, because another thread may have run the initializer after
            // the unlocked check. If the initializer throws, value keeps the sentinel and the next
            // read retries.
            return if (value == EventsManager.quinaryInstance) {
                val answer = initializer()
                value = answer
                answer
            } else {
                value
            }
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        synchronized(this) {
            this.value = value
        }
    }
}
