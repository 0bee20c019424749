/*
 * Row data for a section subtitle; its title becomes the row's text.
 */
package com.dalnolor.haby.android.presentation.games

class SubtitleItem(
    val title: String,
) : GamesRecyclerViewItem()
