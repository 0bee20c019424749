/*
 * Converts nested maps and collections into org.json values and builds per-adapter report objects.
 * buildAdapterReports looks up each adapter's status, works out ad-transparency format codes from
 * ConfigHolder, and produces either a RuntimeAdapterReport or an AdapterReport. Adapters without a
 * status are dropped from the list. adTypeCode maps only the three supported formats, so every
 * type set that passes through it must contain nothing else.
 */
package app.ads

import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import java.util.EnumSet
import org.json.JSONArray
import org.json.JSONObject

object NetworkReportUtils {

    /** Formats a map into nested JSON. */
    fun mapToJson(map: Map<*, *>): JSONObject {
        // Each key is cast to String, so a map with non-String keys throws ClassCastException. For
        // example, mapOf("a" to listOf(1, mapOf("b" to null))) becomes {"a":[1,{"b":null}]}.
        val obj = JSONObject()
        for ((key, value) in map) {
            obj.put(key as String, toJsonValue(value))
        }
        return obj
    }

    /** Recursively converts nested maps and collections to JSON values, leaf values pass through. */
    fun toJsonValue(value: Any?): Any {
        return when (value) {
            // null becomes JSONObject.NULL, so the key stays in the output instead of being
            // dropped by put.
            null -> JSONObject.NULL
            is Map<*, *> -> mapToJson(value)
            is Collection<*> -> JSONArray().also { arr ->
                for (v in value) arr.put(toJsonValue(v))
            }
            else -> value
        }
    }

    /** Maps an [Constants.AdType] to its string code for reporting. */
    fun adTypeCode(type: Constants.AdType): String = when (type) {
        // Codes for the three supported formats. Any other AdType throws IllegalArgumentException,
        // which escapes from adTypeCodes and buildAdapterReports.
        Constants.AdType.BANNER -> "BAN"
        Constants.AdType.REWARDED -> "RW"
        Constants.AdType.INTERSTITIAL -> "INT"
        else -> throw IllegalArgumentException("Unsupported ad format to report: $type")
    }

    /** Maps enabled ad formats to string codes for reporting. */
    fun adTypeCodes(set: EnumSet<Constants.AdType>): List<String> =
        set.map { adTypeCode(it) }

    /**
     * Builds a report entry for every adapter that has a known status.
     * When [includeRuntime] is set, the entry also tells whether the adapter has started.
     */
    fun buildAdapterReports(
        adapters: List<NetworkAdapter>?,
        adapterStatusRepository: AdapterStatusRepository2,
        includeRuntime: Boolean,
    ): List<Any?> {
        // A null adapter list yields an empty report list.
        val list = adapters ?: return emptyList()
        // The cleartext check runs once for the loopback address, and its result is shared by
        // every entry.
        val cleartextAllowed = FairBidHttpUtils.isCleartextPermitted("127.0.0.1")
        return list.map { adapter ->
            val status = adapterStatusRepository.forName(adapter.marketingName)
            // Every adapter is checked against the same three formats, so the codes come out in
            // this order; a network enabled for all three gives INT, BAN, RW.
            val adTypes = listOf(Constants.AdType.INTERSTITIAL, Constants.AdType.BANNER, Constants.AdType.REWARDED)
            // Ads transparency capabilities
            val metadataTypes = adTypes.filter {
                // Keeps the formats whose ad-transparency metadata is enabled for this network.
                ConfigHolder.adTransparencyConfig.metadata.forNetworkAndFormat(adapter.network, it)
            }
            val metadataCodes = metadataTypes.map { adTypeCode(it) }
            val screenshotTypes = adTypes.filter {
                // Keeps the formats whose screenshot config is enabled for this network, checked
                // the same way.
                ConfigHolder.adTransparencyConfig.screenshots.configFor(adapter.network, it).enabled
            }
            val screenshotCodes = screenshotTypes.map { adTypeCode(it) }
            // An adapter with no known status maps to null here and is removed by filterNotNull.
            val capabilities: Any? = if (status != null) {
                val isProgrammatic = adapter is ProgrammaticNetworkAdapter
                // An empty list is reported as true in the report's third field.
                val missingPermissions = status.missingActivities
                if (includeRuntime) {
                    // An adapter that is not initialized is reported as not started, without
                    // checking adapterStarted.
                    val sdkInitialized = if (adapter.isInitialized) {
                        com.fyber.fairbid.common.concurrency.a.a(adapter.adapterStarted, false)
                    } else {
                        false
                    }
                    val metadataValueFormatAdTypes = adapter.allAdTypeCapabilities
                    // Throws if the adapter lists a format other than banner, rewarded or
                    // interstitial.
                    val metadataValueFormatAdTypeCodes = adTypeCodes(metadataValueFormatAdTypes)
                    // Only programmatic adapters report programmatic formats; for the others the
                    // field is null.
                    val screenshotFormatAdTypeCodes = if (isProgrammatic) {
                        (adapter as ProgrammaticNetworkAdapter).allProgrammaticAdTypeCapabilities.let { adTypeCodes(it) }
                    } else null
                    // Same fields as AdapterReport, plus sdkInitialized between the version and
                    // the metadata codes.
                    RuntimeAdapterReport(
                        metadataValueFormatAdTypeCodes,
                        screenshotFormatAdTypeCodes,
                        missingPermissions.isEmpty(),
                        status.hasMissingPermissions,
                        status.isAutoInit,
                        status.isRequired,
                        adapter.canonicalName,
                        !status.needsUpdateWarning(),
                        cleartextAllowed,
                        adapter.marketingVersionSafely.replace("?", "n/a"),
                        sdkInitialized,
                        metadataCodes,
                        screenshotCodes,
                        status.minimumSupportedVersion,
                        status.isBelowMinimumVersion().a
                    )
                } else {
                    val metadataValueFormatAdTypes = adapter.allAdTypeCapabilities
                    val metadataValueFormatAdTypeCodes = adTypeCodes(metadataValueFormatAdTypes)
                    val screenshotFormatAdTypeCodes = if (isProgrammatic) {
                        (adapter as ProgrammaticNetworkAdapter).allProgrammaticAdTypeCapabilities.let { adTypeCodes(it) }
                    } else null
                    // Same values as the runtime branch, minus the started state.
                    AdapterReport(
                        metadataValueFormatAdTypeCodes,
                        screenshotFormatAdTypeCodes,
                        missingPermissions.isEmpty(),
                        status.hasMissingPermissions,
                        status.isAutoInit,
                        status.isRequired,
                        adapter.canonicalName,
                        !status.needsUpdateWarning(),
                        cleartextAllowed,
                        adapter.marketingVersionSafely.replace("?", "n/a"),
                        metadataCodes,
                        screenshotCodes,
                        status.minimumSupportedVersion,
                        status.isBelowMinimumVersion().a
                    )
                }
            } else {
                null
            }
            // The lambda's value, which is null for adapters without status until filterNotNull
            // drops them.
            capabilities
        }.filterNotNull()
    }
}
