package com.dalnolor.haby.android.presentation.games

/**
 * The games list's row holders are binding view holders.
 */
typealias GamesRecyclerViewHolder = BindingViewHolder
