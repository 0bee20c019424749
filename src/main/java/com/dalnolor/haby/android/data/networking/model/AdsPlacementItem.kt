/*
 * One ad placement read from JSON: a type string and an integer frequency.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class AdsPlacementItem(
    @c_2("type")
    val type: String,
    @c_2("frequency")
    val frequency: Int,
)
