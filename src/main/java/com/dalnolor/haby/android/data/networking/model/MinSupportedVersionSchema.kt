/*
 * Gson reads the minSupportedVersion JSON number into a mutable Int.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class MinSupportedVersionSchema (
    @SerializedName("minSupportedVersion")
    var minSupportedVersion: Int
)
