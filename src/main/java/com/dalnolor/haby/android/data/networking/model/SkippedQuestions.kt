package com.dalnolor.haby.android.data.networking.model

import da.c_2

/**
 * Skipped questions are held as plain Int values, not as objects.
 */
data class SkippedQuestions(
    @c_2("skippedQuestions")
    val skippedQuestions: List<Int>
)
