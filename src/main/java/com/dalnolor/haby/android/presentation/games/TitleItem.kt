/*
 * Marks a title row; title is only a constructor parameter, not a stored property.
 */
package com.dalnolor.haby.android.presentation.games

class TitleItem(title: String) : GamesRecyclerViewItem()
