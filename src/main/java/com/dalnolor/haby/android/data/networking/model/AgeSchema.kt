/*
 * Plain id and title pair whose property names double as JSON keys.
 */
package com.dalnolor.haby.android.data.networking.model

data class AgeSchema(
    val id: Int,
    val title: String,
)
