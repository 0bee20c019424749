package app.ads

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A property whose component the initializer makes on its first read. */
class ComponentDelegate<T>(initializer: () -> T) : ReadOnlyProperty<Any?, T> {
    private val component by lazy(initializer)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = component
}
