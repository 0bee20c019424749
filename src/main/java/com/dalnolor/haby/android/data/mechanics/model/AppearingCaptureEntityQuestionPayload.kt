/*
 * Appearing-capture settings filled by Gson from capitalised JSON keys: background colour and
 * image, object disappearing speed and generating frequency.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class AppearingCaptureEntityQuestionPayload(
    @c_2("BackgroundColor") val backgroundColor: String,
    @c_2("BackgroundImage") val backgroundImage: String,
    @c_2("ObjectDisapearingSpeed") val objectDisappearingSpeed: Int,
    @c_2("ObjectGeneratingFrequency") val objectGeneratingFrequency: Int
)
