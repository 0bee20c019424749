/*
 * Row data for the featured game: the preview plus the callback its try button invokes.
 */
package com.dalnolor.haby.android.presentation.games

import com.dalnolor.haby.android.data.networking.model.GamePreviewSchema

class GameOfTheDayItem(val game: GamePreviewSchema, val onClicked: (GamePreviewSchema) -> Unit) : GamesRecyclerViewItem()
