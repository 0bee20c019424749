/*
 * A trivia question with its answers and an optional asset URL; uQuestionPayload is nullable but
 * has no default, so it must be passed.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class TriviaMechanicEntity constructor(
    val items: List<TriviaItemEntity>,
    val assetURL: String? = null,
    val uQuestionPayload: UQuestionPayload?
)
