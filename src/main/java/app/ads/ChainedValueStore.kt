/*
 * Stores values by string key and, when a key is absent or holds null, falls back to a chain of
 * other stores linked through defaultValueProvider. The setter checks the proposed provider's
 * chain and refuses one that already leads back to this store.
 */
package app.ads

import com.fyber.offerwall.`u4$a`

abstract class ChainedValueStore {
    private val values = HashMap<String, Any?>()
    var defaultValueProvider: ChainedValueStore? = null
        @Throws(`u4$a`::class)
        set(defaultValueProvider) {
            // For example, if B's provider is A, then setting A's provider to B throws, because
            // B's chain already contains A.
            if (defaultValueProvider != null && defaultValueProvider.containsInChain(this)) {
                throw `u4$a`()
            }
            field = defaultValueProvider
        }

    private fun containsInChain(src: ChainedValueStore): Boolean {
        val defaultProvider = defaultValueProvider
        var result = false
        if (defaultProvider != null) {
            result = if (defaultProvider === src) {
                true
            } else {
                return defaultProvider.containsInChain(src)
            }
        }
        return result
    }

    open operator fun <T> get(key: String): T? {
        return get(key, null)
    }

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    /**
     * A stored null counts as missing. The provider's own lookup walks the rest of the chain, and
     * defaultValue is used only when no store in the chain has a non-null value.
     */
    open operator fun <T> get(key: String, defaultValue: T?): T? {
        var result = values[key]
        if (result == null) {
            val defaultValueProvider = defaultValueProvider
            result = if (defaultValueProvider != null) {
                defaultValueProvider[key] ?: defaultValue
            } else {
                defaultValue
            }
        }
        return result as T?
    }
}
