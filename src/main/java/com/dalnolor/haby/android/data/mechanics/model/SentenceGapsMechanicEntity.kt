/*
 * Holds two reassignable SentenceGapItemEntity lists: one for the sentence and one for the options
 * offered.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class SentenceGapsMechanicEntity(
    var sentence: List<SentenceGapItemEntity>,
    var options: List<SentenceGapItemEntity>
)
