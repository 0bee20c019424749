package com.dalnolor.haby.android.data.networking.model

import serialization.Json

/**
 * Sent under the key "name"; an empty string is not rejected here.
 */
data class ChangeDisplayNameRequestBody(
    @Json("name") val name: String,
)
