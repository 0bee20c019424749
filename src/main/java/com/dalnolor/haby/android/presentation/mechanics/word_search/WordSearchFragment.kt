/*
 * Runs a word-search exercise whose updateUI, on its first call, builds the letter grid and one
 * tappable chip per view-model item, and on later calls copies item states onto those chips until
 * every item is SELECTED. A ten-second countdown marks the first DEFAULT chip as HINT and the
 * other DEFAULT chips as INACTIVE. Tapping a chip draws that word's hint on the grid for three
 * seconds, then the chips reset and the countdown starts again. The first tap instead opens an
 * on-boarding popup aimed at the grid, and the tap is replayed only after that popup closes. The
 * countdown pauses while popupOpened is true.
 */
package com.dalnolor.haby.android.presentation.mechanics.word_search

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.FragmentMechanicWordSearchBinding
import com.dalnolor.haby.android.presentation.custom.OnBoardingPopupConfig
import com.dalnolor.haby.android.presentation.custom.OnBoardingView.OnBoardingViewType
import com.dalnolor.haby.android.presentation.custom.RoundRectRippleShape
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setTextColorRange
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import viewbinding.viewBinding
import fonts.getFont
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlinx.coroutines.Job
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import org.koin.android.ext.android.inject

class WordSearchFragment : BaseMechanicFragment(R.layout.fragment_mechanic_word_search) {

    val viewModel: WordSearchViewModel by viewModel()

    val binding: FragmentMechanicWordSearchBinding by viewBinding(FragmentMechanicWordSearchBinding::bind)

    /**
     * Created once per fragment and handed to the grid during first setup; it is detached from the
     * grid again when the exercise is finished.
     */
    private val wordSearchedListener = WordSearchFragmentListener(this)

    /** The feature tour's step that explains the hint: it is open while popupOpened holds true. */
    private val onBoardingViewModel: GlobalEventsRepository by inject()

    /**
     * Colours the whole range 0 until res.length with one colour and picks the bold or medium
     * font; leftIcon replaces the title's entire background, so passing null removes any
     * background.
     */
    fun setTitle(res: String,
                 leftIcon: Drawable? = null,
                 @ColorRes color: Int = R.color.ld_text_1,
                 bold: Boolean = false) {
        binding.textTitle.apply {
            setTextColorRange(start = 0,
                              end = res.length,
                              text = res,
                              colorResId = color)
            val path = if (bold) {
                R.font.wotfard_bold
            } else {
                R.font.wotfard_medium
            }
            typeface = path.getFont(requireContext())
            background = leftIcon
        }
    }

    /**
     * Pending ten-second hint countdown; it is cancelled by a chip tap, by the popup opening, and
     * before answers are checked.
     */
    var hintTimerJob: Job? = null
    /**
     * Three-second countdown that hides a tapped word's hint; it is cancelled by the next tap or
     * by resetHintState.
     */
    private var autoHideJob: Job? = null
    /**
     * True once the countdown has marked a chip HINT, so only the first DEFAULT chip gets that
     * state; it also makes resetHintState run when no hint is drawn on the grid.
     */
    private var hintShown = false

    /**
     * Both countdowns are cancelled first so that a tap never overlaps a pending hint or an
     * auto-hide.
     */
    private fun onItemClicked(item: WordSearchItemView) {
        hintTimerJob?.cancel()
        autoHideJob?.cancel()

        // The flag stays false until the popup has been opened and closed once, so the first tap
        // takes the on-boarding branch.
        val isInstructionShown = friendsRepository.preferences.getBoolean("38.the.app.onboarding.wordsearchhint", false)

        if (!isInstructionShown) {
            // Clears HINT, ACTIVE and INACTIVE marks back to DEFAULT so the popup shows plain
            // chips; DISABLE chips keep their state.
            with(binding.optionsFlowLayout) {
                for (i in 0 until childCount) {
                    val childItem = getChildAt(i) as WordSearchItemView
                    if (childItem.state != WordSearchItem.WordSearchItemStates.DISABLE) {
                        childItem.state = WordSearchItem.WordSearchItemStates.DEFAULT
                    }
                }
            }

            // Returning true swallows every touch, so the list cannot scroll while the popup
            // target is measured; the listener returns false again once the popup has been
            // requested.
            binding.wordsScroll.setOnTouchListener { _, _ -> true }
            // Runs after the view's already queued work, then waits another 200 ms before it reads
            // the grid's position on screen.
            binding.wordsScroll.post {
                mechanicsViewModel.retryEvent.value = null

                startTimer(lifecycleScope = viewLifecycleOwner.lifecycleScope,
                           timer = 200L,
                           onFinish = {
                    val optionsLocation = IntArray(2)
                    binding.wordsGrid.getLocationOnScreen(optionsLocation)

                    val wordSearchItemEntity = binding.wordsGrid.wordSearchItemEntities[item.index]

                    val isTopRight = binding.wordsGrid.isInTopRight(wordSearchItemEntity)
                    val isBottomLeft = binding.wordsGrid.isInBottomLeft(wordSearchItemEntity)
                    val isBottomRight = binding.wordsGrid.isInBottomRight(wordSearchItemEntity)

                    val xRatio: Float
                    val yRatio: Float

                    // Point the hint at the grid quarter that holds the word
                    when {
                        // Example: a grid at screen (40, 300) sized 800 by 800 with the word in
                        // the top right gives the target (40 + 600, 300 + 200) = (640, 500).
                        isTopRight -> {
                            yRatio = 0.25f
                            xRatio = 0.75f
                        }
                        isBottomLeft -> {
                            yRatio = 0.75f
                            xRatio = 0.25f
                        }
                        isBottomRight -> {
                            yRatio = 0.75f
                            xRatio = 0.75f
                        }
                        else -> {
                            // Top left is the fallback whenever none of the three quarter checks
                            // match.
                            yRatio = 0.25f
                            xRatio = 0.25f
                        }
                    }

                    onBoardingViewModel.showOnBoarding?.invoke(
                            OnBoardingPopupConfig(
                                    spotView = binding.optionsFlowLayout,
                                    shape = RoundRectRippleShape(
                                            binding.optionsFlowLayout.height.toFloat(),
                                            binding.optionsFlowLayout.width.toFloat(),
                                            resources.getDimension(R.dimen.radius_large)
                                    ),
                                    onBoardingViewType = OnBoardingViewType.WORD_SEARCH_HINT,
                                    wordSearchShape = RoundRectRippleShape(
                                            binding.wordsGrid.height * 0.5f,
                                            binding.wordsGrid.width * 0.5f,
                                            resources.getDimension(R.dimen.radius_large)
                                    ),
                                    wordSearchTarget = PointF((optionsLocation[0].toFloat() + binding.wordsGrid.width * xRatio),
                                                   (optionsLocation[1].toFloat() + binding.wordsGrid.height * yRatio))
                            ),
                            null
                    )
                    binding.wordsScroll.setOnTouchListener { _ , _ ->
                        return@setOnTouchListener false
                    }
                })
            }

            // Once the on-boarding popup has been opened and closed, remember it and handle the click again
            var tooltipOpened = false
            // A true value records that the popup opened; the first false after that saves the
            // flag with commit, which writes synchronously, and calls onItemClicked again, so the
            // same tap now takes the hint branch.
            p_2.A(this, onBoardingViewModel.popupOpenedEvent) {
                if (it) {
                    tooltipOpened = true
                } else if (tooltipOpened && !it) {
                    friendsRepository.preferences.edit()
                        .putBoolean("38.the.app.onboarding.wordsearchhint", true)
                        .commit()
                    onItemClicked(item)
                }
            }
        } else {
            // The tapped chip becomes ACTIVE, and only the other DEFAULT chips turn INACTIVE;
            // HINT, WRONG and DISABLE chips keep their state.
            item.state = WordSearchItem.WordSearchItemStates.ACTIVE

            with(binding.optionsFlowLayout) {
                for (i in 0 until childCount) {
                    val childItem = getChildAt(i) as WordSearchItemView
                    if (childItem.state == WordSearchItem.WordSearchItemStates.DEFAULT) {
                        childItem.state =
                            WordSearchItem.WordSearchItemStates.INACTIVE
                    }
                }
            }

            // The chip's index matches its position in entity.items, so the grid draws the hint
            // for that same word.
            binding.wordsGrid.hintIndex = item.index
            binding.wordsGrid.hintVisible = true
            binding.wordsGrid.invalidate()

            // After 3000 ms the hint is hidden and the ten-second countdown is restarted.
            autoHideJob = startTimer(lifecycleScope = viewLifecycleOwner.lifecycleScope,
                                                timer = 3000L,
                                                onFinish = {
                resetHintState()
                startHintTimer()
            })
        }
    }

    /**
     * Does nothing unless a hint is drawn on the grid or a chip was marked HINT; otherwise every
     * chip that is not DISABLE goes back to DEFAULT.
     */
    private fun resetHintState() {
        if (binding.wordsGrid.hintVisible || hintShown) {
            hintShown = false
            autoHideJob?.cancel()
            with(binding.optionsFlowLayout) {
                for (i in 0 until childCount) {
                    val childItem = getChildAt(i) as WordSearchItemView
                    if (childItem.state != WordSearchItem.WordSearchItemStates.DISABLE ||
                        childItem.state == WordSearchItem.WordSearchItemStates.HINT
                    ) {
                        childItem.state = WordSearchItem.WordSearchItemStates.DEFAULT
                    }
                }
            }
            // hintIndex falls back to 0, and hintVisible false keeps that index from being drawn.
            binding.wordsGrid.hintIndex = 0
            binding.wordsGrid.hintVisible = false
            binding.wordsGrid.invalidate()
        }
    }

    /**
     * Restarts the countdown. Example: chips DEFAULT, DISABLE, DEFAULT become HINT, DISABLE,
     * INACTIVE after 10000 ms; if hintShown is already true, every DEFAULT chip turns INACTIVE
     * instead.
     */
    fun startHintTimer() {
        hintTimerJob?.cancel()
        hintTimerJob = startTimer(lifecycleScope = viewLifecycleOwner.lifecycleScope,
                                            timer = 10000L,
                                            onFinish = {
            if (!viewModel.isFinished && onBoardingViewModel.popupOpened.value != true) {
                with(binding.optionsFlowLayout) {
                    for (i in 0 until childCount) {
                        val childItem = getChildAt(i) as WordSearchItemView
                        if (childItem.state == WordSearchItem.WordSearchItemStates.DEFAULT) {
                            if (!hintShown) {
                                hintShown = true
                                childItem.state = WordSearchItem.WordSearchItemStates.HINT
                            } else {
                                childItem.state = WordSearchItem.WordSearchItemStates.INACTIVE
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Passed to bindViewModel as the refresh callback; an empty chip layout signals first setup,
     * and any other state means a later sync.
     */
    private fun updateUI() {
        val items = binding.optionsFlowLayout.children

        // Grid content is set only after the grid is laid out; chips are added in item order, so
        // chip index equals item index.
        if (items.count() == 0) {
            binding.wordsGrid.whenLaidOut {
                binding.wordsGrid.setTypeface(R.font.wotfard_bold.getFont(requireContext()))
                binding.wordsGrid.setLetters(viewModel.grid.toTypedArray())
                binding.wordsGrid.setWords(viewModel.entity.items.toTypedArray())
                binding.wordsGrid.onWordSearchedListener = wordSearchedListener
            }

            viewModel.entity.items.forEachIndexed { index, item ->
                val wordSearchItemView = WordSearchItemView(context = requireContext(),
                                                        index = index,
                                                        label = item.title.uppercase(Locale.ROOT),
                                                        onClicked = ::onItemClicked)

                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                binding.optionsFlowLayout.addView(wordSearchItemView, -2, -2)
            }

            // A drag across the letters is the grid's, not the scroll view's.
            binding.wordsGrid.setOnTouchListener(WordSearchTouchListener(this, 0))

            // The first hint countdown starts here, once the chips exist for it to mark.
            startHintTimer()
            mechanicsViewModel.progressEvent.value = null

            showCondition()
        } else {
            // SELECTED locks a chip as DISABLE, UNSELECTED_WRONG shows WRONG, and any other state
            // leaves the chip unchanged; indexing the layout by item index relies on chips having
            // been added in item order.
            viewModel.entity.items.forEachIndexed { index, item ->
                when (item.state) {
                    WordSearchViewModel.WordSearchItemStates.SELECTED -> (binding.optionsFlowLayout[index] as WordSearchItemView).state =
                        WordSearchItem.WordSearchItemStates.DISABLE
                    WordSearchViewModel.WordSearchItemStates.UNSELECTED_WRONG -> (binding.optionsFlowLayout[index] as WordSearchItemView).state =
                        WordSearchItem.WordSearchItemStates.WRONG
                    else -> Unit
                }
            }
        }

        if (viewModel.isFinished) {
            // Fixes the container at its current pixel height so its size holds when the title is
            // hidden and the top margin is removed.
            binding.wordsGridContainer.updateLayoutParams {
                height = binding.wordsGridContainer.height
            }
            // With the listener removed, further drags can no longer report found words to the
            // fragment.
            binding.wordsGrid.onWordSearchedListener = null
            binding.wordsGrid.invalidate()

            binding.textTitle.visibility = View.INVISIBLE
            binding.wordsGridContainer.setMarginTop(0)

            showResult(viewModel.score,
                       viewModel.maxScore,
                       viewModel.questionEntity.question.acceptability,
                       true)
        }

        // When every item is SELECTED, hints stop and the answers are checked; an empty item list
        // also meets this test because 0 equals 0.
        if (viewModel.entity.items.filter { it.state == WordSearchViewModel.WordSearchItemStates.SELECTED }.size == viewModel.entity.items.size) {
            resetHintState()

            hintTimerJob?.cancel()
            viewModel.checkAnswers()
        }
    }

    /**
     * Each return to the foreground clears any hint left from before, unless the exercise is
     * finished.
     */
    override fun onResume() {
        super.onResume()

        if (!viewModel.isFinished) {
            resetHintState()
        }
    }

    /**
     * Popup changes pause or restart the hint countdown; this observer is set up before
     * bindViewModel triggers the first updateUI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p_2.A(this, onBoardingViewModel.popupOpened) {
            if (it) {
                hintTimerJob?.cancel()
            } else {
                startHintTimer()
            }
        }

        bindViewModel(view,
                      savedInstanceState,
                      viewModel,
                      ::updateUI)

        mechanicsViewModel.emitResult(false)
        // Cancelling an unfinished exercise checks the answers as they stand; once the exercise is
        // finished, cancelling only tracks the answer result.
        mechanicsViewModel.onCancel = {
            if (!viewModel.isFinished) {
                resetHintState()

                hintTimerJob?.cancel()
                viewModel.checkAnswers()
            } else {
                mechanicsViewModel.trackAnswer(viewModel.getAnswerResult())
            }
        }
        // Scrolling is allowed by default; onItemClicked blocks it only while the popup is being
        // prepared.
        binding.wordsScroll.setOnTouchListener { _, _ ->
            return@setOnTouchListener false
        }
    }
}
