/*
 * Gson fills bins from the capitalised JSON key "Bins", a list of id-and-title items.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class TinderMechanicEntityQuestionPayload(
    @c_2("Bins")
    val bins: List<TinderMechanicEntityQuestionPayloadItem>
)
