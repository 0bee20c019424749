/*
 * Holds one changeable integer size, read from the JSON key "size".
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class FifteenPuzzlesQuestionPayload (
        @c_2("size")
        var size: Int
)
