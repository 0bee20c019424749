/*
 * Request body that Gson writes with the JSON keys "ref_id" and "t_id", taken from refId and tId.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ReferralRequestBody(
    @SerializedName("ref_id")
    val refId: String,
    @SerializedName("t_id")
    val tId: Int
)
