/*
 * Request body that sends a list of integer tag ids under the key "tagIds".
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class TagRequestBody(
    @SerializedName("tagIds")
    val tagIds: List<Int>
)
