/*
 * Caches each KClass's JVM class name in a concurrent map so repeated lookups reuse the stored
 * string.
 */
package naming

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNames {

    private val cache = ConcurrentHashMap<KClass<*>, String>()

    @JvmStatic
    fun getFullName(kClass: KClass<*>): String {
        return cache.getOrPut(kClass) {
            kClass.java.name
        }
    }
}
