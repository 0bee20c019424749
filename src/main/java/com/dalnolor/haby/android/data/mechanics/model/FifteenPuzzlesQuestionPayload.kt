package com.dalnolor.haby.android.data.mechanics.model

import da.c_2

/**
 * Nothing checks size, so zero or negative values are accepted as given.
 */
data class FifteenPuzzlesQuestionPayload (
        @c_2("size")
        var size: Int
)
