package com.dalnolor.haby.android.data.networking.model

import serialization.Json

/**
 * All three fields are non-null strings with no defaults.
 */
data class BenefitSchema(
    @Json("image")
    val image: String,
    @Json("title")
    val title: String,
    @Json("description")
    val description: String,
)
