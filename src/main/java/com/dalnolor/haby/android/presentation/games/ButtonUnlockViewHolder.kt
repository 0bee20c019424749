/*
 * Holds an inflated ButtonLayoutBinding as one row holder of the games list.
 */
package com.dalnolor.haby.android.presentation.games

import app.ui.binding.ButtonLayoutBinding

class ButtonUnlockViewHolder(binding: ButtonLayoutBinding) : GamesRecyclerViewHolder(binding)
