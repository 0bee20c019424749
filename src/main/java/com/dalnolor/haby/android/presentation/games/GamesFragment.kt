/*
 * Builds the games screen: it turns the session repository's games data into a flat list of rows
 * (title, subtitles, a game-of-the-day card and two-column grid rows) for a RecyclerView adapter.
 * Every game tap goes through openGameDescription. It either shows a subscription popup for a paid
 * game when the user lacks pro access, or asks the view model for the game's description. A
 * pending GAME_PREVIEW deep link is matched by numeric id against free and paid games after each
 * list rebuild. The unlock button and bottom shadow follow isPro.
 */
package com.dalnolor.haby.android.presentation.games

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.appupdate.A
import com.google.android.play.core.appupdate.z
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.GamePreviewSchema
import app.ui.binding.FragmentGamesBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel.SessionType
import com.dalnolor.haby.android.util.firebase.DeepLinkHandler.DeepLinksEndpoint
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewbinding.viewBinding

class GamesFragment : InjectedBaseFragment(R.layout.fragment_games) {

    // Regular Properties
    private val viewModel: GamesViewModel by sharedViewModel()

    // by ViewBinding
    private val binding by viewBinding(FragmentGamesBinding::bind)

    // Lazy Properties
    private val gamesRecyclerViewAdapter: GamesRecyclerViewAdapter by lazy {
        // Built on first use and given the same userDataStorage, so rows can read access state
        // when they bind.
        GamesRecyclerViewAdapter(viewModel.userDataStorage)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModel Observers
        A(viewModel.sessionRepository.gamesData) { data ->
            binding.circularProgressIndicator.isGone = true
            // The list always starts with a title row; each later section is added only when its
            // data is present.
            val viewItems: MutableList<GamesRecyclerViewItem> = mutableListOf()
            viewItems.add(TitleItem(resources.getString(R.string.games)))

            data.gameOfTheDay?.let {
                viewItems.add(SubtitleItem(resources.getString(R.string.free_game_of_the_day)))
                viewItems.add(GameOfTheDayItem(it, ::openGameDescription))
            }

            if (data.freeGames.isNotEmpty()) {
                viewItems.add(SubtitleItem(resources.getString(R.string.free_games)))
                // Pairs games into grid rows, for example five games give [1,2], [3,4], [5];
                // getOrNull(1) is null in the last row, and the click lambda ignores null.
                data.freeGames.chunked(2).forEach { games ->
                    viewItems.add(GamesGridItem(games.getOrNull(0), games.getOrNull(1)) { game -> game?.let(::openGameDescription) })
                }
            }

            if (data.paidGames.isNotEmpty()) {
                // The unlock button is refreshed here only when paid games exist.
                updateUnlockButton()
                viewItems.add(SubtitleItem(resources.getString(R.string.paid_games)))
                data.paidGames.chunked(2).forEach { games ->
                    games.getOrNull(0)?.isPaid = true
                    games.getOrNull(1)?.isPaid = true
                    viewItems.add(GamesGridItem(games.getOrNull(0), games.getOrNull(1)) { game -> game?.let(::openGameDescription) })
                }
            }

            // Replaces the whole item list and redraws every row without diffing.
            gamesRecyclerViewAdapter.items = viewItems
            gamesRecyclerViewAdapter.notifyDataSetChanged()
            // Runs after the rebuild, so a link that arrived before the data loaded can be
            // resolved now.
            handleDeepLink()
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = gamesRecyclerViewAdapter
        }
        A(viewModel.descriptionEvent) {
            // The session type is set to SINGLE before z is called with the referNavGames
            // direction.
            viewModel.sessionRepository.sessionType = SessionType.SINGLE
            z(GamesFragmentDirections.referNavGames())
        }
        A(viewModel.userDataStorage.accessLevel) {
            updateUnlockButton()
            // Redraws all rows so they bind again against the adapter's userDataStorage.
            gamesRecyclerViewAdapter.notifyDataSetChanged()
        }
        A(repository.deepLinkData) {
            // The null written by handleDeepLink when it clears a link is skipped here.
            if (it != null) handleDeepLink()
        }

        // Fetches only when nothing is cached; otherwise the cached value is written back to
        // itself instead of refetching.
        if (viewModel.sessionRepository.gamesData.value == null) {
            viewModel.getGames()
        } else viewModel.sessionRepository.gamesData.value = viewModel.sessionRepository.gamesData.value
    }


    // Setup - SubscriptionsPopup
    private fun updateUnlockButton() {
        binding.buttonUnlock.isGone = viewModel.userDataStorage.isPro()
        // The shadow mirrors the button, so pro users see neither.
        binding.imageShadowBottom.isVisible = binding.buttonUnlock.isVisible
        // The click listener is attached only while the button is shown.
        if (binding.buttonUnlock.isGone.not()) {
            binding.buttonUnlock.setOnClickListenerSafe {
                // Nothing happens if the factory or its result is null; on dismiss, the list and
                // button are refreshed because pro state may have changed.
                repository.popupFactory?.invoke(
                    false,
                    false
                )?.onDismissListener = {
                    gamesRecyclerViewAdapter.notifyDataSetChanged()
                    binding.buttonUnlock.isGone = viewModel.userDataStorage.isPro()
                    binding.imageShadowBottom.isVisible = binding.buttonUnlock.isVisible
                }
            }
        }
    }


    // Paid games open SubscriptionsPopup for users without pro access
    private fun openGameDescription(schema: GamePreviewSchema) {
        // Free games, and every game for pro users, go straight to the description request.
        if (schema.isPaid && viewModel.userDataStorage.isPro().not())
            repository.popupFactory?.invoke(false, false)?.onDismissListener = {
                gamesRecyclerViewAdapter.notifyDataSetChanged()
                binding.buttonUnlock.isGone = viewModel.userDataStorage.isPro()
                binding.imageShadowBottom.isVisible = binding.buttonUnlock.isVisible
            } else viewModel.getGameDescription(schema)
    }


    // Resolve DeepLink
    private fun handleDeepLink() {
        (repository.deepLinkData.value)?.let {
            // Links of any other type are left untouched here.
            if (it.type == DeepLinksEndpoint.GAME_PREVIEW.stringValue) {
                // Every GAME_PREVIEW link is cleared here once games data has loaded. If games
                // exist it is cleared before matching; if the id is missing, non-numeric or
                // unknown, it is cleared below. Other link types stay set.
                var isResolved = false
                // An id of "12" matches game 12; "abc" gives null from toIntOrNull, so nothing
                // opens.
                it.value?.let { id ->
                    id.toIntOrNull()?.let { gameID ->
                        mutableListOf<GamePreviewSchema>().apply {
                            viewModel.sessionRepository.gamesData.value?.freeGames?.let { addAll(it) }
                            viewModel.sessionRepository.gamesData.value?.paidGames?.let { addAll(it) }
                        }.also { if (it.isNotEmpty()) repository.deepLinkData.value = null }.let { games ->
                            games.firstOrNull { game -> game.id == gameID }?.let { game ->
                                openGameDescription(game)
                                isResolved = true
                            }
                        }
                    }
                }
                // While games data is still null the link stays pending, so a later rebuild can
                // try to match it again.
                if (!isResolved && viewModel.sessionRepository.gamesData.value != null) repository.deepLinkData.value = null
            }
        }
    }


}
