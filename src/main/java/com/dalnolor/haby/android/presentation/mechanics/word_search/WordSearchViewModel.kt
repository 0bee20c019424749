package com.dalnolor.haby.android.presentation.mechanics.word_search

class WordSearchViewModel {
    /**
     * onDraw reads these from each entity; UNSELECTED entities are neither outlined nor
     * recoloured.
     */
    enum class WordSearchItemStates {
        UNSELECTED,
        SELECTED,
        SELECTED_RIGHT,
        UNSELECTED_WRONG
    }
}
