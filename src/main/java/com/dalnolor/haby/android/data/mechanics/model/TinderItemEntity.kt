/*
 * An answer implementing ITinderItemEntity; imageUrl and title default to null, and isCorrect
 * defaults to false and can be changed.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class TinderItemEntity(
    override val answerId: Int,
    val imageUrl: String? = null,
    val answerPayload: TinderMechanicEntityQuestionPayloadItem,
    override val title: String? = null,
    override var isCorrect: Boolean = false
) : ITinderItemEntity
