package fairbid

/** The advertising id, with the user's limit-ad-tracking choice. */
class AdvertisingIdInfo(val advertisingId: String?, val limitAdTracking: Boolean)

/** The app set id and its scope. */
class AppSetIdInfo(val id: String, val scope: Int)

/**
 * Reads the device's advertising and app set ids from their providers. A device without those
 * providers (no Google Play services) has neither, and both lookups give null.
 */
class IdUtils {

    fun getAdvertisingIdInfo(timeoutMs: Long): AdvertisingIdInfo? = null

    fun getAppSetIdInfo(timeoutMs: Long): AppSetIdInfo? = null
}
