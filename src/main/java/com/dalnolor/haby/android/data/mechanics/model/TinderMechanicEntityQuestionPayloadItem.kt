/*
 * Gson reads the capitalised JSON keys "Id" and "Title" into id and title; TinderItemEntity
 * carries one as answerPayload.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class TinderMechanicEntityQuestionPayloadItem(
    @c_2("Id")
    val id: Int,
    @c_2("Title")
    val title: String
)
