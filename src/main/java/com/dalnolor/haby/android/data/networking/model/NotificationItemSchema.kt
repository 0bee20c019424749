/*
 * Gson maps one notification object; only url and settings are nullable, and type, status and
 * method stay raw strings.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class NotificationItemSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("createdAt")
    val createdAt: Int,
    @SerializedName("settings")
    val settings: FirebaseNotificationEntity? = null
)
