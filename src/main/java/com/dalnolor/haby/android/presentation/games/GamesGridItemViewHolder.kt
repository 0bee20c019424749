/*
 * Holder for gender_selection grid rows that carries UserPreferences, so binding can check pro
 * status for lock icons and artwork.
 */
package com.dalnolor.haby.android.presentation.games

import app.ui.binding.GenderSelectionBinding
import app.prefs.UserPreferences

class GamesGridItemViewHolder(
    val binding: GenderSelectionBinding,
    val userDataStorage: UserPreferences,
) : GamesRecyclerViewHolder(binding)
