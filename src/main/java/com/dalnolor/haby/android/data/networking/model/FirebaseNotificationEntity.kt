/*
 * Holds a notification's type, key-fact text, topic id and user id, with keys set for Gson, plus a
 * sendEvent flag. It moves these values between Android components as a Parcelable.
 */
package com.dalnolor.haby.android.data.networking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2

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
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationType)
        parcel.writeString(keyFactText)
        parcel.writeString(topicId)
        parcel.writeString(userId)
        // Written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (sendEvent) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FirebaseNotificationEntity> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, so reordering either side
         * shifts every value.
         */
        override fun createFromParcel(parcel: Parcel) = FirebaseNotificationEntity(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FirebaseNotificationEntity>(size)
    }
}
