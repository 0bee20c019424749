package com.bumptech.glide

import ads.AdsManager

/**
 * A manager's configuration once initialization ended, as the init listener gets it, and the
 * consent request that waits for it (kind c = 3): e is the error (null on success), f the manager
 * or the consent platform to show, d whether consent is required or the request enabled.
 */
class i_2 {
    @JvmField
    var c: Int

    @JvmField
    var d = false

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    /**
     * The country the settings place the user in (ISO 3166 alpha-2).
     */
    var countryCode: String? = null

    constructor(error: String?, manager: AdsManager, countryCode: String?, isConsentRequired: Boolean) {
        c = 3
        e = error
        f = manager
        this.countryCode = countryCode
        d = isConsentRequired
    }

    constructor(kind: Int) {
        c = kind
    }

    val error: String?
        get() = e as String?

    val isConsentRequired: Boolean
        get() = d

    override fun toString(): String =
        "Initialized" + (error?.let { " with error: $it" } ?: "") + " in $countryCode, consent required: $d"
}
