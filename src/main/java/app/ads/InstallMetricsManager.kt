package app.ads

/**
 * The app's install history as the event server stamped its starts: the first start of this app
 * version, of the SDK and of this SDK version (kept in the SDK's preferences).
 */
class InstallMetricsManager(val sdkPreferences: SdkPreferences2) {

    fun getMetrics(): Map<String, Long> {
        val preferences = sdkPreferences.preferences
        return KEYS.mapNotNull { key ->
            preferences.getLong(key, -1L).takeIf { it != -1L }?.let { key to it }
        }.toMap()
    }

    companion object {
        private val KEYS = listOf(
            "first_app_version_start_timestamp",
            "first_sdk_start_timestamp",
            "first_sdk_version_start_timestamp"
        )
    }
}
