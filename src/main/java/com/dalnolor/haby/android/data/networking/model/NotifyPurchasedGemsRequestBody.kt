/*
 * Request body that Gson serializes to a JSON object holding an integer amount.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class NotifyPurchasedGemsRequestBody(
    @c_2("amount") val amount: Int
)
