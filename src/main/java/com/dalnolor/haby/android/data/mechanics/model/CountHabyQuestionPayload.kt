/*
 * Holds question settings, an answer time limit and a size, each read from the JSON key of the
 * same name.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class CountHabyQuestionPayload (

    @c_2("answerTimeLimit")
    var answerTimeLimit: Int,

    @c_2("size")
    var size: Int
)
