package androidx.appcompat.app

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * Property delegate that holds its value weakly (kind 19), so a listener or context it points to
 * can still be collected. v reads the value and y replaces it.
 */
class y_2(initial: Any?, val kind: Int) {

    @Suppress("UNCHECKED_CAST")
    private var ref: WeakReference<Any?>? =
        if (initial is WeakReference<*>) initial as WeakReference<Any?> else initial?.let { WeakReference(it) }

    fun v(property: KProperty<*>): Any? = ref?.get()

    fun y(value: Any?, property: KProperty<*>) {
        ref = value?.let { WeakReference(it) }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = v(property) as T

    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T) = y(value, property)
}
