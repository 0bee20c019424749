/*
 * Converts InMobi request data for mediation: request status codes become mediation error codes,
 * and privacy settings become the extras map given to InMobi ads.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.internal.services.SettingsService
import com.velvovik.mediation.PrivacySettings
import com.inmobi.ads.InMobiAdRequestStatus

internal object InMobiUtils {

    // Maps an InMobi request status to a mediation load error code
    fun mapStatus(status: InMobiAdRequestStatus?) = when (status?.statusCode) {
        // A null status counts as no fill. For example, NO_FILL and null both give 3, SERVER_ERROR
        // gives 2, NO_NETWORK gives 6, and codes not listed give 0.
        null, InMobiAdRequestStatus.StatusCode.NO_FILL ->
            3

        InMobiAdRequestStatus.StatusCode.AD_NOT_SET,
        InMobiAdRequestStatus.StatusCode.AD_NO_LONGER_AVAILABLE,
        InMobiAdRequestStatus.StatusCode.AD_CACHE_NOT_READY,
        InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR,
        InMobiAdRequestStatus.StatusCode.SERVER_ERROR,
        InMobiAdRequestStatus.StatusCode.NETWORK_CONNECTION_ERROR ->
            2

        InMobiAdRequestStatus.StatusCode.INVALID_REQUEST,
        InMobiAdRequestStatus.StatusCode.NO_NETWORK,
        InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE,
        InMobiAdRequestStatus.StatusCode.EARLY_REFRESH_REQUEST ->
            6

        else -> 0
    }

    fun buildPrivacyExtras(privacy: PrivacySettings): HashMap<String, String>? {
        return try {
            val extras = HashMap<String, String>()
            // Sets coppa to 1 only when getConsent("InMobi") returns true; false or null give 0.
            // If privacy is not a SettingsService, the cast throws and the function returns null.
            extras["coppa"] = if ((privacy as SettingsService).getConsent("InMobi") == true) "1" else "0"
            extras
        } catch (e: Throwable) {
            null
        }
    }
}
