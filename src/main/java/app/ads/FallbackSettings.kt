package app.ads

// Answers every lookup with the same fallback store
class FallbackSettings(val default: ChainedValueStore) : ChainedValueStore() {
    /**
     * Key and defaultValue are ignored. Both lookups return the fallback store.
     */
    internal override operator fun get(key: String): Any? {
        return default
    }
    internal override operator fun get(key: String, defaultValue: Any?): Any? {
        return default
    }
}
