/*
 * Holds a capture round's background and object speed settings; Gson fills each property from the
 * capitalized JSON key named in its annotation.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class RoamingCaptureEntityQuestionPayload(
    @c_2("BackgroundColor") val backgroundColor: String,
    @c_2("BackgroundImage") val backgroundImage: String,
    @c_2("ObjectMovementSpeed") val objectMovementSpeed: Int,
    @c_2("ObjectGeneratingSpeed") val objectGeneratingSpeed: Int
)
