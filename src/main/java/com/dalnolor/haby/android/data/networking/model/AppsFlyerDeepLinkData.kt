/*
 * Maps AppsFlyer deep-link parameters onto readable field names, and every field is nullable.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * deep_link_value is renamed to type, and deep_link_sub3 must parse as an integer.
 */
data class AppsFlyerDeepLinkData(
    @SerializedName("deep_link_value")
    val type: String?,
    @SerializedName("deep_link_sub1")
    val value: String?,
    @SerializedName("deep_link_sub2")
    val mediaSource: String?,
    @SerializedName("deep_link_sub3")
    val expirationDate: Int?,
)
