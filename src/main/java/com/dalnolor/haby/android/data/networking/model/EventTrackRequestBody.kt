/*
 * Gson request body naming a tracked event, with an entity type that is empty by default and an
 * optional payload.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class EventTrackRequestBody(
    @c_2("entityType")
    val entityType: String = "",
    @c_2("eventName")
    val eventName: String,
    @c_2("eventPayload")
    var eventPayload: EventPayload? = null
)
