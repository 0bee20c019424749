/*
 * Declares the Retrofit calls for the notification list, the unread count, per-item settings and
 * the notification time.
 */
package com.dalnolor.haby.android.data.networking.api

import com.google.gson.JsonObject as j_2
import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.NotificationCountSchema
import com.dalnolor.haby.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationAPI {
    /**
     * Offset paging: limit is the page size and offset the number of items already fetched, so
     * limit 20 with offset 40 gives the third page.
     */
    @GET("notification")
    suspend fun getNotifications(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<NotificationItemSchema>

    /**
     * Two overloads post to the same path and Kotlin picks one by argument type: this one sends a
     * prebuilt Gson JsonObject as is, and the next sends a typed NotificationTimeSchema.
     */
    @POST("auth/me/notification-time")
    suspend fun setNotificationTime(@Body entity: j_2): ApiSuccessResponse

    @POST("auth/me/notification-time")
    suspend fun setNotificationTime(@Body entity: NotificationTimeSchema): ApiSuccessResponse

    @GET("notification/unread-count")
    suspend fun getUnreadNotificationsCount(): NotificationCountSchema

    /**
     * The id list itself is the whole PATCH body, not wrapped in an object.
     */
    @PATCH("notification/make-read")
    suspend fun makeNotificationsRead(@Body notificationIds: List<Int>): ApiSuccessResponse

    @GET("notification/settings")
    suspend fun getNotificationsSettings(): List<NotificationSettingItemSchema>

    @PATCH("notification/settings")
    suspend fun setNotificationsSettings(@Body notificationSettings: List<NotificationSettingItemSchema>): ApiSuccessResponse
}
