package com.dalnolor.haby.android.data.networking.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2

import kotlinx.parcelize.Parcelize

/**
 * sendEvent has no c_2 key, unlike the others; it defaults to true and, being a constructor
 * property, is still written into the parcel.
 */
@Parcelize
data class FirebaseNotificationEntity(
    @c_2("notification_type")
    val notificationType: String? = null,
    @c_2("key_fact_text")
    val keyFactText: String? = null,
    @c_2("topic_id")
    val topicId: String? = null,
    @c_2("user_id")
    val userId: String? = null,
    var sendEvent: Boolean = true
) : Parcelable
