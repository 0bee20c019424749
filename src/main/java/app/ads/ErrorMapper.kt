/*
 * Translates the ad network's show and cache error codes into the mediation layer's display and
 * fetch failure types, so one network's errors can be reported in a shared vocabulary.
 * toDisplayError turns a ShowError into a DisplayResult.Error, pairing a display error type with a
 * request failure reason. toFetchResult wraps a CacheError in a FetchResultWrapper that holds a
 * FetchFailure. Both are pure lookups with no shared state, so they can be called from any
 * callback in any order.
 */
package app.ads

import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.ShowError
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure

internal object ErrorMapper {

    /**
     * Most show codes become INTERNAL_ERROR and differ only in the request failure reason; for
     * example INTERNET_UNAVAILABLE gives NETWORK_ERROR while SESSION_NOT_STARTED gives INTERNAL.
     * The message is the wrapped exception's message, or an empty string when the exception or its
     * message is null. Any code not listed falls to the else branch, which gives UNKNOWN with a
     * fixed message.
     */
    fun toDisplayError(error: ShowError) =
        when (error.code) {
            ShowError.Code.INTERNAL ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    error.exception?.message ?: "",
                    RequestFailure.INTERNAL
                )
            ShowError.Code.SESSION_NOT_STARTED ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    error.exception?.message ?: "",
                    RequestFailure.INTERNAL
                )
            ShowError.Code.INTERNET_UNAVAILABLE ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    error.exception?.message ?: "",
                    RequestFailure.NETWORK_ERROR
                )
            ShowError.Code.PRESENTATION_FAILURE ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    error.exception?.message ?: "",
                    RequestFailure.INTERNAL
                )
            // A missing cached ad at show time is reported as AD_EXPIRED with NO_FILL, not as an
            // internal error.
            ShowError.Code.NO_CACHED_AD ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.AD_EXPIRED,
                    error.exception?.message ?: "",
                    RequestFailure.NO_FILL
                )
            // A disabled banner counts as a configuration problem rather than an internal one.
            ShowError.Code.BANNER_DISABLED ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    error.exception?.message ?: "",
                    RequestFailure.CONFIGURATION_ERROR
                )
            ShowError.Code.BANNER_VIEW_IS_DETACHED ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    error.exception?.message ?: "",
                    RequestFailure.INTERNAL
                )
            // Showing an ad that is already visible is the only case reported as AD_REUSED.
            ShowError.Code.AD_ALREADY_VISIBLE ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.AD_REUSED,
                    error.exception?.message ?: "",
                    RequestFailure.INTERNAL
                )
            else ->
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Unknown error",
                    RequestFailure.UNKNOWN
                )
        }

    /**
     * The error may be null. Then error?.code is null, matches no listed code, and yields UNKNOWN
     * with "Unknown failure". For listed codes the failure message is error.toString().
     * INTERNET_UNAVAILABLE, NETWORK_FAILURE and ASSET_DOWNLOAD_FAILURE all collapse to
     * NETWORK_ERROR.
     */
    fun toFetchResult(error: CacheError?) =
        when (error?.code) {
            CacheError.Code.INTERNAL -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.INTERNAL,
                    error.toString()
                )
            )
            CacheError.Code.INTERNET_UNAVAILABLE -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.NETWORK_ERROR,
                    error.toString()
                )
            )
            CacheError.Code.NETWORK_FAILURE -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.NETWORK_ERROR,
                    error.toString()
                )
            )
            CacheError.Code.NO_AD_FOUND -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.NO_FILL,
                    error.toString()
                )
            )
            // Here SESSION_NOT_STARTED is a CONFIGURATION_ERROR, unlike toDisplayError, where the
            // same-named show code maps to INTERNAL.
            CacheError.Code.SESSION_NOT_STARTED -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.CONFIGURATION_ERROR,
                    error.toString()
                )
            )
            // SERVER_ERROR is the only code mapped to REMOTE_ERROR.
            CacheError.Code.SERVER_ERROR -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.REMOTE_ERROR,
                    error.toString()
                )
            )
            CacheError.Code.ASSET_DOWNLOAD_FAILURE -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.NETWORK_ERROR,
                    error.toString()
                )
            )
            CacheError.Code.BANNER_DISABLED -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.CONFIGURATION_ERROR,
                    error.toString()
                )
            )
            CacheError.Code.BANNER_VIEW_IS_DETACHED -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.INTERNAL,
                    error.toString()
                )
            )
            else -> FetchResultWrapper(
                FetchFailure(
                    RequestFailure.UNKNOWN,
                    "Unknown failure"
                )
            )
        }
}
