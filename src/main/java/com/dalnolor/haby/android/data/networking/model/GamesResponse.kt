package com.dalnolor.haby.android.data.networking.model

import da.c_2

/**
 * gameOfTheDay may be null; both game lists are non-null but may be empty.
 */
data class GamesResponse(
    @c_2("gameOfTheDay")
    val gameOfTheDay: GamePreviewSchema?,
    @c_2("freeGames")
    val freeGames: List<GamePreviewSchema>,
    @c_2("paidGames")
    val paidGames: List<GamePreviewSchema>,
)
