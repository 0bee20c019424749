/*
 * Gson builds the summary of one game used in listings, with a lockedImage that may be null.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class GamePreviewSchema(
    @c_2("id")
    val id: Int,
    @c_2("image")
    val image: String,
    @c_2("lockedImage")
    val lockedImage: String?,
    @c_2("title")
    val title: String,
    @c_2("levels")
    val levels: Int,
    @c_2("currentLevel")
    var currentLevel: Int,
    var isPaid: Boolean = false
)
