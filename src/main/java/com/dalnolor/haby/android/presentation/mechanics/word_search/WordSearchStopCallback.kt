/*
 * Clears the fragment's title, hides the grid's result overlay and marks it incorrect, then
 * redraws; the index argument is unused.
 */
package com.dalnolor.haby.android.presentation.mechanics.word_search

internal class WordSearchStopCallback(private val fragment: WordSearchFragment) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.setTitle("")

        fragment.binding.wordsGrid.resultCorrect = false
        fragment.binding.wordsGrid.resultVisible = false
        fragment.binding.wordsGrid.invalidate()
    }
}
