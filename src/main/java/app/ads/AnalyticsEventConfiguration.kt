package app.ads

/**
 * The config's "events" section: "enabled" switches all events, an event id's key switches that
 * event. A missing key counts as the default.
 */
class AnalyticsEventConfiguration : ChainedValueStore() {
    fun get(key: String, defaultValue: Boolean): Boolean = get<Boolean>(key, defaultValue) ?: defaultValue
}
