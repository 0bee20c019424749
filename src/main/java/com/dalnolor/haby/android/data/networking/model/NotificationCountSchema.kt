/*
 * Gson reads a single count number from the JSON object.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class NotificationCountSchema(
    @SerializedName("count")
    val count: Int
)
