/*
 * Builds the games tab's navigation directions. The private constructor leaves only the
 * companion's factory, which returns an argument-free action for referNavGames.
 */
package com.dalnolor.haby.android.presentation.games

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalnolor.haby.android.R

/** The navigation actions of the games tab. */
class GamesFragmentDirections private constructor() {
    companion object {
        fun referNavGames(): NavDirections = ActionOnlyNavDirections(R.id.referNavGames)
    }
}
