/*
 * Shows a game's levels as rows numbered from 1, while positions count from 0. Each bind picks the
 * icon from selectedLevel and currentLevel and enables only rows up to currentLevel. Taps go to
 * LevelClickHandler, built with this adapter and given the tapped position.
 */
package com.dalnolor.haby.android.presentation.games

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.AdapterGameLevelsItemBinding
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

/**
 * The levels of a game, numbered from 1. Levels up to the current one can be picked; later ones
 * are locked until the game moves on.
 */
class GameLevelsAdapter(
    val levels: Int,
    var selectedLevel: Int,
    val currentLevel: Int,
    val onLevelClick: (Int) -> Unit,
) : RecyclerView.Adapter<GameLevelsAdapter.LevelViewHolder>() {

    class LevelViewHolder(val binding: AdapterGameLevelsItemBinding) : BindingViewHolder(binding)

    override fun getItemCount(): Int = levels

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder =
        LevelViewHolder(LevelItemBinder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_game_levels_item, parent, false)))

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.binding.textTitle.text = (position + 1).toString()
        holder.binding.image.setImageResource(
            when {
                // Selected is checked before locked. With currentLevel 2 and selectedLevel 4,
                // position 4 shows the selected icon, though it is past the current level and its
                // row is disabled.
                position == selectedLevel -> R.drawable.ic_game_level_selected
                position > currentLevel -> R.drawable.ic_game_level_locked
                else -> R.drawable.ic_game_level
            }
        )
        holder.binding.root.isEnabled = position <= currentLevel
        holder.binding.root.setOnClickListenerSafe { LevelClickHandler(this).invoke(position) }
    }
}
