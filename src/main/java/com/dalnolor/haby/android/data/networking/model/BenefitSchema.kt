/*
 * Read-only benefit entry from JSON holding an image string, a title and a description, all
 * non-null.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class BenefitSchema(
    @Json("image")
    val image: String,
    @Json("title")
    val title: String,
    @Json("description")
    val description: String,
)
