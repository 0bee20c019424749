/*
 * Gson model of a subscription's status, with each property bound by @SerializedName to a JSON key
 * of the same name; price, period and os are kept as plain strings.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only isActivated is a var, so it alone can be reassigned after parsing; purchaseToken is
 * nullable and defaults to null when Kotlin callers omit it.
 */
data class SubscriptionSchema(
    @SerializedName("isActivated")
    var isActivated: Boolean,
    @SerializedName("isPurchased")
    val isPurchased: Boolean,
    @SerializedName("os")
    val os: String,
    @SerializedName("expiresTime")
    val expiresTime: Int,
    @SerializedName("isFreeTrial")
    val isFreeTrial: Boolean,
    @SerializedName("price")
    val price: String,
    @SerializedName("period")
    val period: String,
    @SerializedName("isFreeTrialAlreadyUsed")
    val isFreeTrialAlreadyUsed: Boolean,
    @SerializedName("purchaseToken")
    val purchaseToken: String? = null
)
