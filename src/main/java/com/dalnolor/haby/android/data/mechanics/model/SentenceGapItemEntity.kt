/*
 * Holds one sentence-gap item as a mutable record whose fields can be reassigned; droppedId,
 * answerId and orderIndex default to -1, and isCorrect defaults to false.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.dalnolor.haby.android.presentation.mechanics.sentence_gap.SentenceGapViewModel.SentenceGapItemStates

data class SentenceGapItemEntity(
    var id: Int,
    var droppedId: Int = -1,
    var state: SentenceGapItemStates,
    var label: String,
    var answerId: Int = -1,
    var isCorrect : Boolean = false,
    var orderIndex : Int = -1

)
