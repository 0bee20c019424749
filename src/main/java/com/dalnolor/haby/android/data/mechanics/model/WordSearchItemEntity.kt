/*
 * Mutable word-search entry with a title, a state, and start and end row and column that default
 * to zero, plus isVertical defaulting to false.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchViewModel.WordSearchItemStates

data class WordSearchItemEntity(
    var title: String,
    var state: WordSearchItemStates,
    var fromRow: Int = 0,
    var fromColumn: Int = 0,
    var toRow: Int = 0,
    var toColumn: Int = 0,
    var isVertical: Boolean = false,
)
