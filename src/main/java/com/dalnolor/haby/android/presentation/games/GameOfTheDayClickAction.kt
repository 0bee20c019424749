/*
 * Zero-argument callback that passes the held item's game to that item's onClicked.
 */
package com.dalnolor.haby.android.presentation.games

internal class GameOfTheDayClickAction(val item: GameOfTheDayItem): () -> Unit {
    override fun invoke() {
        item.onClicked(item.game)
    }
}
