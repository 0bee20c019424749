/*
 * Gson builds one game question from the response, together with its hint, currentLevel and level.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class GameQuestionResponse(
    @c_2("hint")
    var hint: HintInfoSchema,
    @c_2("question")
    var question: QuestionSchema,
    @c_2("currentLevel")
    val currentLevel: Int,
    @c_2("level")
    val level: Int,
)
