/*
 * Shows the game held in the shared GamesViewModel: its image, title, subtitle, a benefits list
 * and a level picker. updateUI reads viewModel.state().schema, stores the chosen level in
 * viewModel.loadCount and rebinds every view; it runs once when the view is created and again each
 * time descriptionEvent fires. Picking a level changes loadCount, the start button's label and the
 * restart icon's visibility. A gamesEvent hands the action_to_questions directions to p_2.z.
 */
package com.dalnolor.haby.android.presentation.games

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnolor.haby.android.presentation.games.BenefitsAdapter as k_2
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.mapper.MechanicTypes
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import app.ui.binding.FragmentGameDescriptionBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.loadRoundedImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import delegate.CachedAdBase
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import util.DimensionUtils

class GameDescriptionFragment : InjectedBaseFragment(R.layout.fragment_game_description) {

    val viewModel: GamesViewModel by sharedViewModel()
    val binding: FragmentGameDescriptionBinding
            by CachedAdBase.viewBinding(this, FragmentGameDescriptionBinder)

    fun updateUI() {
        // With no schema nothing is bound, so the views keep whatever the layout or an earlier
        // call set.
        val schema = viewModel.state().schema ?: return
        // Resets the selection to the current level on every refresh, discarding any level picked
        // earlier.
        viewModel.loadCount = schema.currentLevel
        viewModel.trackEvent(
                EventTrackRequestBody(
                        eventName = EventName.GAME_PREVIEW_EXPLORATION.stringValue,
                        eventPayload = EventPayload(
                                questionTypeName = MechanicTypes.values().find { it.typeId == schema.id }?.name
                        )
                )
        )
        loadRoundedImage(schema.image, binding.imageGame)
        binding.textTitle.setText(schema.title)
        binding.textSubtitle.setText(schema.subtitle)
        binding.recyclerBenefits.adapter = k_2(schema.benefits)
        // currentLevel is passed both as the initially selected level and as the current level;
        // the click lambda then updates selectedLevel and redraws the whole list.
        binding.recyclerLevels.adapter = GameLevelsAdapter(schema.levels, schema.currentLevel, schema.currentLevel) { level ->
            (binding.recyclerLevels.adapter as GameLevelsAdapter).selectedLevel = level
            viewModel.loadCount = level
            binding.buttonStart.labelResourceId = if (level == schema.currentLevel) {
                R.string.continue_game
            } else {
                R.string.play
            }
            binding.imageRestart.isVisible = level != schema.currentLevel
            (binding.recyclerLevels.adapter as GameLevelsAdapter).notifyDataSetChanged()
        }
        // Scrolling waits for layout so that the width is known; the index is clamped to the last
        // level, e.g. currentLevel 7 with 5 levels scrolls to index 4.
        binding.recyclerLevels.whenLaidOut {
            (binding.recyclerLevels.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(
                            Math.min(schema.currentLevel, schema.levels - 1),
                            (binding.recyclerLevels.width / 2) - DimensionUtils.dpToPx(32)
                    )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because it is tied to viewLifecycleOwner, this callback is removed together with the
        // fragment's view.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressed = { /* Disable back button */ }
        )
        binding.buttonClose.setOnClickListenerSafe(GameDescriptionClickListener(this, 0))
        binding.buttonStart.setOnClickListenerSafe(GameDescriptionClickListener(this, 1))
        binding.buttonSwap.setOnClickListenerSafe(GameDescriptionClickListener(this, 2))
        // Runs before the event handlers are registered, so the screen is filled even if no event
        // ever arrives.
        updateUI()
        p_2.A(this, viewModel.gamesEvent) {
            p_2.z(this, ActionOnlyNavDirections(R.id.action_to_questions))
        }
        p_2.A(this, viewModel.descriptionEvent) {
            updateUI()
        }
    }
}
