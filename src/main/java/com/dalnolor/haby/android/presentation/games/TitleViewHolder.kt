/*
 * Holder for container rows; onBindViewHolder binds nothing into it.
 */
package com.dalnolor.haby.android.presentation.games

import app.ui.binding.ContainerBinding

class TitleViewHolder(binding: ContainerBinding) : GamesRecyclerViewHolder(binding)
