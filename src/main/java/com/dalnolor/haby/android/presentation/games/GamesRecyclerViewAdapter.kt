/*
 * Feeds the games screen list. getItemViewType maps each GamesRecyclerViewItem subclass to a
 * layout id, and onCreateViewHolder inflates the matching binding into a holder for that id.
 * onBindViewHolder then casts the holder and the item at that position back to their types and
 * copies the game data into the views. The item list is replaced as a whole through items, and the
 * adapter issues no change notifications itself. UserPreferences is handed to grid holders so that
 * pro status decides lock icons and artwork at bind time.
 */
package com.dalnolor.haby.android.presentation.games

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonLayoutBinding
import app.ui.binding.ContainerBinding
import app.ui.binding.GenderSelectionBinding
import app.ui.binding.ProgressTitleBinding
import app.ui.binding.SimpleFrameBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.loadImageWithPlaceholder
import com.dalnolor.haby.android.presentation.extension.loadRoundedImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.prefs.UserPreferences

class GamesRecyclerViewAdapter(
    val userDataStorage: UserPreferences,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Whoever assigns this must notify the adapter, because getItemCount and every bind read it
     * directly.
     */
    var items: List<GamesRecyclerViewItem> = emptyList()

    override fun getItemCount(): Int = items.size
    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder switches on the same
     * ids; a new item subclass needs a branch here and a matching case there.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is GameOfTheDayItem -> R.layout.progress_title
        is GamesGridItem -> R.layout.gender_selection
        is SubtitleItem -> R.layout.simple_frame
        is TitleItem -> R.layout.container
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built in onCreateViewHolder extends GamesRecyclerViewHolder, so the cast
        // holds for holders from this adapter.
        val holder = holder as GamesRecyclerViewHolder

        // Each branch casts items[position] to the item type paired with the holder's layout, and
        // a mismatch throws ClassCastException; the title and button branches only cast and bind
        // nothing.
        when (holder) {
            is TitleViewHolder -> items[position] as TitleItem
            is ButtonUnlockViewHolder -> items[position] as ButtonUnlockItem
            is GameOfTheDayViewHolder -> {
                val gameOfDay = items[position] as GameOfTheDayItem
                holder.binding.apply {
                    textTitle.text = gameOfDay.game.title
                    loadImageWithPlaceholder(gameOfDay.game.image, imageGamePreview)
                    // The lambda captures this item, so rebinding a recycled holder replaces the
                    // listener with one for the new game.
                    buttonTry.clickListener = { gameOfDay.onClicked(gameOfDay.game) }
                }
            }

            is GamesGridItemViewHolder -> {
                val gamesGridItem = items[position] as GamesGridItem
                holder.binding.apply {
                    // isInvisible keeps the card's space when its slot is null, so a row holding
                    // one game keeps the same column layout.
                    layoutFirstCard.isInvisible = gamesGridItem.firstGame == null
                    gamesGridItem.firstGame?.let {
                        labelOne.text = it.title
                        // Non-pro users see the locked artwork of paid games when one is set
                        loadRoundedImage(
                            if (holder.userDataStorage.isPro() || it.lockedImage.isNullOrBlank() || !it.isPaid) it.image else it.lockedImage,
                            imageBackgroundFirst,
                        )
                        // For example, currentLevel 3 and levels 10 show as "Level 3/10".
                        levelOne.text = "Level ${it.currentLevel}/${it.levels}"
                        // The lock ignores lockedImage: for a non-pro user, a paid game with blank
                        // locked art still shows the lock over its normal image.
                        imageLock.isVisible = !holder.userDataStorage.isPro() && it.isPaid

                        // Index 0 tells GamesGridClickListener to report firstGame.
                        layoutFirstCard.setOnClickListenerSafe(GamesGridClickListener(gamesGridItem, 0))
                    }

                    // Same rule for the second slot: a row built with only one game leaves an
                    // invisible placeholder here.
                    layoutSecondCard.isInvisible = gamesGridItem.secondGame == null
                    gamesGridItem.secondGame?.let {
                        imageLockSecond.isVisible = !holder.userDataStorage.isPro() && it.isPaid
                        labelTwo.text = it.title
                        // Same pick as the first card: the locked artwork shows only when the user
                        // is not pro, the game is paid and lockedImage is not blank; otherwise
                        // image shows.
                        loadRoundedImage(
                            if (holder.userDataStorage.isPro() || it.lockedImage.isNullOrBlank() || !it.isPaid) it.image else it.lockedImage,
                            imageBackgroundSecond,
                        )
                        levelTwo.text = "Level ${it.currentLevel}/${it.levels}"

                        // Index 1 makes the listener report secondGame.
                        layoutSecondCard.setOnClickListenerSafe(GamesGridClickListener(gamesGridItem, 1))
                    }
                }
            }

            is SubtitleViewHolder -> {
                // Subtitle rows show only the title text.
                val subtitle = items[position] as SubtitleItem
                holder.binding.apply {
                    textView.text = subtitle.title
                }
            }
        }
    }

    /**
     * Switches on the layout ids that getItemViewType returns; inflating with attachToParent false
     * lets the RecyclerView attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Title rows use this holder, and the else branch below also falls back to it for any
            // id without a branch.
            R.layout.container -> TitleViewHolder(
                ContainerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            // Holder for button_layout rows, matched by the ButtonUnlockViewHolder branch of
            // onBindViewHolder.
            R.layout.button_layout -> {
                val binding = ButtonLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ButtonUnlockViewHolder(binding)
            }

            R.layout.progress_title -> {
                val binding =
                    ProgressTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GameOfTheDayViewHolder(binding)
            }

            // Grid rows get the adapter's UserPreferences so each card can read pro status while
            // binding.
            R.layout.gender_selection -> {
                val binding =
                    GenderSelectionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                GamesGridItemViewHolder(
                    binding,
                    userDataStorage,
                )
            }

            R.layout.simple_frame -> {
                val binding =
                    SimpleFrameBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                SubtitleViewHolder(
                    binding,
                )
            }

            else -> TitleViewHolder(
                ContainerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
    }
}
