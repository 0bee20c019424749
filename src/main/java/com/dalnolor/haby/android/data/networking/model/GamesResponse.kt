/*
 * Gson builds the games listing as separate free and paid lists, plus a gameOfTheDay that may be
 * null.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class GamesResponse(
    @c_2("gameOfTheDay")
    val gameOfTheDay: GamePreviewSchema?,
    @c_2("freeGames")
    val freeGames: List<GamePreviewSchema>,
    @c_2("paidGames")
    val paidGames: List<GamePreviewSchema>,
)
