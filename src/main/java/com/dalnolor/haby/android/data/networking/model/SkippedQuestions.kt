/*
 * Wraps one mutable list of integers under the key skippedQuestions.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class SkippedQuestions(
    @c_2("skippedQuestions")
    val skippedQuestions: MutableList<Int>
)
