/*
 * Routes a tap on one of a grid row's two cards to the row's onClicked: index 0 passes firstGame
 * and any other index passes secondGame, which may be null.
 */
package com.dalnolor.haby.android.presentation.games

import android.view.View

class GamesGridClickListener(
    val gridItem: GamesGridItem,
    val cardIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (cardIndex) {
            0 -> gridItem.onClicked(gridItem.firstGame)
            else -> gridItem.onClicked(gridItem.secondGame)
        }
    }
}
