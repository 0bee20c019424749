/*
 * One grid row of up to two game previews; a null slot is hidden, and both cards report taps
 * through the shared onClicked.
 */
package com.dalnolor.haby.android.presentation.games

import com.dalnolor.haby.android.data.networking.model.GamePreviewSchema

class GamesGridItem(
    val firstGame: GamePreviewSchema?,
    val secondGame: GamePreviewSchema?,
    val onClicked: (GamePreviewSchema?) -> Unit,
) : GamesRecyclerViewItem()
