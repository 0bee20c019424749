package com.dalnolor.haby.android.data.mechanics.model

import da.c_2

/**
 * The bins list may be empty, and each entry pairs an id with a title.
 */
data class TinderMechanicEntityQuestionPayload(
    @c_2("Bins")
    val bins: List<TinderMechanicEntityQuestionPayloadItem>
)
