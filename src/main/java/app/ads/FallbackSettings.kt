package app.ads

// Answers every lookup with the same fallback store
class FallbackSettings(val default: ChainedValueStore) : ChainedValueStore() {
    /**
     * Key and defaultValue are ignored. Both lookups return the fallback store.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: String): T? {
        return default as T?
    }
    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: String, defaultValue: T?): T? {
        return default as T?
    }
}
