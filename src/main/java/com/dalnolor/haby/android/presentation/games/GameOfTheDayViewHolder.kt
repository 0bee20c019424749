/*
 * Holder for progress_title rows; the adapter fills its binding from a GameOfTheDayItem.
 */
package com.dalnolor.haby.android.presentation.games

import app.ui.binding.ProgressTitleBinding

class GameOfTheDayViewHolder(
    val binding: ProgressTitleBinding,
) : GamesRecyclerViewHolder(binding)
