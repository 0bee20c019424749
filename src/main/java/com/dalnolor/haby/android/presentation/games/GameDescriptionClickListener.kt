package com.dalnolor.haby.android.presentation.games

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * The description screen's buttons: 0 closes it, 1 starts the picked level, any other index goes
 * back to the level the player has reached.
 */
class GameDescriptionClickListener(
    private val fragment: GameDescriptionFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> fragment.findNavController().popBackStack()
            1 -> fragment.viewModel.getGameQuestion()
            else -> fragment.viewModel.state().schema?.let { schema ->
                (fragment.binding.recyclerLevels.adapter as? GameLevelsAdapter)?.onLevelClick?.invoke(schema.currentLevel)
            }
        }
    }
}
