/*
 * Holds a reminder's title and message text, which Gson reads from the "title" and "message" keys.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ReminderConfigEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String
)
