/*
 * Pairs a bonus row's binding with its adapter; frameStart serves as the row's item view.
 */
package com.dalnolor.haby.android.presentation.profile.bonus

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BonusSectionBinding

class BonusViewHolder(val adapter: BonusAdapter, val binding: BonusSectionBinding) :
    RecyclerView.ViewHolder(binding.frameStart)
