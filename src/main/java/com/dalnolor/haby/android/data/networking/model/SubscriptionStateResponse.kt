/*
 * Gson model of a subscription state reply: nullable payment state, expiry time held as a string,
 * and an auto-renew flag.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class SubscriptionStateResponse (
    @SerializedName("paymentState")
    var paymentState: Int?,

    @SerializedName("expiryTimeMillis")
    var expiryTimeMillis: String,

    @SerializedName("autoRenewing")
    var autoRenewing: Boolean,

)
