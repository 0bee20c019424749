/*
 * Avatar model mapped by Gson from color, pose and url keys; color and pose stay mutable, and url
 * defaults to null.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class AvatarSchema(
    @Json("color")
    var color: Int?,
    @Json("pose")
    var pose: Int?,
    @Json("url") val url: String? = null,
)
