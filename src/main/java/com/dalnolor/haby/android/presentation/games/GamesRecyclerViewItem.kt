package com.dalnolor.haby.android.presentation.games

/**
 * A row of the games list: the title, a subtitle, the game of the day or a row of two games.
 */
sealed class GamesRecyclerViewItem
