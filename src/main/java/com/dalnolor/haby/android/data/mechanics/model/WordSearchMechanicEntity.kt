/*
 * Wraps a mutable list of word-search entries that callers can edit in place.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class WordSearchMechanicEntity(
    var items: MutableList<WordSearchItemEntity>
)
