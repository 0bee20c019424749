/*
 * Request body that Gson serializes as a single name field.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class ChangeDisplayNameRequestBody(
    @Json("name") val name: String,
)
