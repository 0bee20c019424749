/*
 * Describes one mediation unit: its network name, optional label and raw settings string, plus a
 * serialized level. The raw settings are parsed into a MediationJson only when first read, and the
 * result is cached. buildPlacementId turns a format flag and an optional banner size into a
 * prefixed placement id. Equality and hashing use only network and label.
 */
package com.velvovik.internal.mediation

import ads.AdSize
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationJson
import com.google.gson.annotations.SerializedName

class NetworkUnitInfo(
    @SerializedName("net")
    val network: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("settings")
    private val settings: String = ""
) : AdData {
    /**
     * Level is serialized under "lvl" but is not a primary-constructor parameter.
     * WaterfallRunner.run skips a unit whose level is below the runner's remainingRetries.
     */
    @SerializedName("lvl")
    var level: Int = 0

    /**
     * This constructor leaves settings empty, so parsedSettings will parse an empty string.
     */
    constructor(network: String, label: String, level: Int) : this(network, label) {
        this.level = level
    }

    val displayName: String
        get() {
            // Network "net" with an empty label gives "net"; with label "hi" it gives "net_hi".
            return if (label.isEmpty()) {
                network
            } else {
                "$network$LABEL_CHAR$label"
            }
        }

    /**
     * Parsed on first read and kept. Assigning null, as WaterfallRunner.createAgent does, makes
     * the next read parse the settings string again.
     */
    var parsedSettings: MediationJson? = null
        get() {
            if (field == null) {
                field = MediationJson(settings)
            }
            return field
        }

    fun buildPlacementId(
        name: String,
        format: Int,
        size: AdSize?,
        allowMrec: Boolean,
        allowLeaderboard: Boolean
    ): String? {
        val prefix = when (format) {
            1 -> {
                // The banner branch returns straight from the function. MREC is checked before
                // leaderboard. With both allowed, 728x250 gives "banner_<name>MREC" and 728x90
                // gives "banner_<name>LEAD". 320x50 gives "banner_<name>", while a null size or a
                // height of 49 or less gives null.
                return if (size == null) {
                    null
                } else if (allowMrec && size.height > 249) {
                    "$ID_PREFIX_BANNER$name${"MREC"}"
                } else if (allowLeaderboard && size.height > 89 && size.width >= 728) {
                    "$ID_PREFIX_BANNER$name${"LEAD"}"
                } else if (size.height > 49) {
                    "$ID_PREFIX_BANNER$name"
                } else {
                    null
                }
            }
            2 -> ID_PREFIX_INTERSTITIAL
            4 -> ID_PREFIX_REWARDED
            64 -> ID_PREFIX_APP_OPEN
            8 -> ID_PREFIX_NATIVE
            // Banner format combined with the native flag (1 | 8)
            9 -> ID_PREFIX_BANNER_NATIVE
            else -> null
        }

        // Formats with no prefix give null. Otherwise the prefix is joined to the name, so format
        // 2 with name "x" gives "inter_x".
        return if (prefix == null) prefix else "$prefix$name"
    }

    /**
     * Units that differ only in level or settings compare equal, and hashCode matches this rule.
     */
    override fun equals(other: Any?): Boolean {
        return other is NetworkUnitInfo && network == other.network && label == other.label
    }

    override fun hashCode(): Int {
        return network.hashCode() * 31 + label.hashCode()
    }

    override fun toString(): String {
        return displayName
    }

    private companion object {
        const val LABEL_CHAR = '_'
        const val ID_PREFIX_INTERSTITIAL = "inter_"
        const val ID_PREFIX_REWARDED = "reward_"
        const val ID_PREFIX_APP_OPEN = "openapp_"
        const val ID_PREFIX_BANNER = "banner_"
        const val ID_PREFIX_NATIVE = "native_"
        const val ID_PREFIX_BANNER_NATIVE = "banner_native_"
    }
}
