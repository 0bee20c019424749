/*
 * Groups six word-search item states in an enum nested inside an otherwise empty class.
 */
package com.dalnolor.haby.android.presentation.mechanics.word_search

class WordSearchItem {
    enum class WordSearchItemStates {
        DEFAULT,
        ACTIVE,
        INACTIVE,
        WRONG,
        DISABLE,
        HINT
    }
}
