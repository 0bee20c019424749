/*
 * Runs the two-bin card sorting mechanic: cards from the view model are swiped left or right,
 * either by drag or with the bottom buttons, and each swipe is checked against bin 0 or bin 1.
 * Setup happens in updateUI, which is handed to the base class's bindViewModel as a callback. It
 * builds the card stack layout manager and adapter, or goes straight to the result screen when the
 * view model already reports the end. TinderCardStackListener then drives progress: appearing
 * cards advance the view model, swiped cards show a right or wrong mark, and reaching the position
 * one past the last card ends the round. cardStackLayoutManager is assigned only in updateUI's
 * non-ended branch, and the buttons and startAnimation rely on it.
 */
package com.dalnolor.haby.android.presentation.mechanics.tinder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.FragmentMechanicTinderBinding
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRange
import viewbinding.viewBinding
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import kotlinx.coroutines.Job as f1_2
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class TinderFragment: BaseMechanicFragment(R.layout.fragment_mechanic_tinder) {
    // Variables
    private val viewModel: TinderViewModel by viewModel()

    /**
     * Assigned only in updateUI, so reading it before that throws.
     */
    lateinit var cardStackLayoutManager: CardStackLayoutManager
    var job: f1_2? = null

    /**
     * Written by TinderButtonListener just before a programmatic swipe.
     */
    var swipeDirection = Direction.Left
    /**
     * Both settings use the slow duration and differ only in direction; they are applied to
     * programmatic swipes only.
     */
    val rightSwipeSetting = SwipeAnimationSetting.Builder()
        .setDirection(Direction.Right)
        .setDuration(Duration.Slow.duration)
        .build()
    val leftSwipeSetting = SwipeAnimationSetting.Builder()
        .setDirection(Direction.Left)
        .setDuration(Duration.Slow.duration)
        .build()
    /**
     * Shared by each layout manager that updateUI creates.
     */
    private val cardStackListener = TinderCardStackListener()

    // ViewBinding
    val binding by viewBinding(FragmentMechanicTinderBinding::bind)

    // Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(view, savedInstanceState, viewModel, ::updateUI)

        mechanicsViewModel.emitResult(false)
        binding.imageRippleEffectLeft.setOnClickListenerSafe(TinderButtonListener(this, 0))
        binding.imageRippleEffectRight.setOnClickListenerSafe(TinderButtonListener(this, 1))

        // The answer is tracked on cancel only when the round has reached its end.
        mechanicsViewModel.onCancel = {
            if (viewModel.isEnd) {
                mechanicsViewModel.trackAnswer(viewModel.isSuccess)
            }
        }
    }

    private fun updateUI() {
        if (!viewModel.isEnd) {
            // Needs at least two bins. Bin 0 labels the left side and bin 1 the right, matching
            // the indices that onCardSwiped passes to checkTinderAnswer.
            binding.textTitleLeft.text = viewModel.entity.options.bins[0].title
            binding.textTitleRight.text = viewModel.entity.options.bins[1].title

            // A fresh layout manager is built each time this branch runs.
            cardStackLayoutManager = CardStackLayoutManager(context, cardStackListener)
            binding.cardStackView.run {
                layoutManager = cardStackLayoutManager.apply {
                    setStackFrom(StackFrom.Top)
                    // A drag of 10% of the threshold distance counts as a swipe.
                    setSwipeThreshold(0.1F)
                    setVisibleCount(3)
                    setTranslationInterval(16F)
                    setScaleInterval(0.9F)
                    // A maximum angle of 0 keeps dragged cards from rotating.
                    setMaxDegree(0F)
                    setDirections(Direction.HORIZONTAL)
                    setCanScrollHorizontal(true)
                    setCanScrollVertical(true)
                    setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
                }
                adapter = TinderAdapter(
                    viewModel.entity.items,
                    viewModel.mechanicImagesRepository
                )

                // Deferred until layout, since the top card's view holder does not exist before
                // then.
                whenLaidOut { startAnimation() }
            }
            binding.buttonLeft.visibility = VISIBLE
            binding.buttonRight.visibility = VISIBLE
            mechanicsViewModel.progressEvent.value = null

            showCondition()
        } else {
            showAnswerResult()
        }
    }

    /**
     * Animates the top card. If no holder exists yet or it is not a TinderItem, the failing cast
     * is caught and the animation is simply skipped.
     */
    private fun startAnimation() {
        try {
            val holder =
                binding.cardStackView.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)

            (holder as TinderItem).startColorAnimation()
        } catch (e: Exception) {
           // skip
        }
    }

    fun showAnswerResult() {
        // Both onCardSwiped and onCardAppeared can call this, so the visible result text works as
        // a run-once guard.
        if (binding.textResult.visibility == VISIBLE) {
            return
        }
        binding.cardStackView.visibility = GONE
        binding.buttonRight.visibility = GONE
        binding.buttonLeft.visibility = GONE
        binding.textResult.visibility = VISIBLE
        showResult(
            viewModel.rightAnswersCount,
            viewModel.questionsCount,
            viewModel.questionEntity.question.acceptability,
            false
        )

        val color = if (viewModel.isSuccess) R.color.retro_green else R.color.questionnaire_try_again
        // For example, 3 right answers of 5 gives "3/5", so the first 3 characters are coloured
        // green on success or with the try-again colour otherwise.
        val answer = "${viewModel.rightAnswersCount}/${viewModel.questionsCount}"
        binding.textResult.setTextColorRange(0, answer.length, answer, color)
    }

    /**
     * Declared inner so its callbacks can use the fragment's binding and view models.
     */
    inner class TinderCardStackListener : CardStackListener {
        override fun onCardDragging(direction: Direction?, ratio: Float) {}

        @SuppressLint("NotifyDataSetChanged")
        override fun onCardSwiped(direction: Direction?) {
            with(binding) {
                layoutAnswerState.visibility = VISIBLE
                // The check runs in a coroutine tied to the view lifecycle and is cancelled if the
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Left maps to bin 0 and right to bin 1. Any other direction gives null, which
                    // is shown the same way as a wrong answer.
                    val isCorrect = when (direction) {
                        Direction.Left -> viewModel.checkTinderAnswer(0)
                        Direction.Right -> viewModel.checkTinderAnswer(1)
                        else -> null
                    }

                    binding.imageStateHolder.setImageDrawable(
                        when (isCorrect) {
                            true -> ContextCompat.getDrawable(context!!, R.drawable.check_white_icon)
                            else -> ContextCompat.getDrawable(context!!, R.drawable.close_icon)
                        }
                    )

                    context?.apply {
                        binding.imageStateHolder.setColorFilter(
                            when (isCorrect) {
                                true -> ContextCompat.getColor(this, R.color.retro_green)
                                else -> ContextCompat.getColor(this, R.color.questionnaire_try_again)
                            }
                        )
                    }
                }

                // This runs right after the launch, without waiting for the answer check above to
                // finish.
                if (viewModel.isEnd) {
                    showAnswerResult()
                }
            }
        }

        override fun onCardRewound() {}
        override fun onCardCanceled() {}
        override fun onCardAppeared(view: View?, position: Int) {
            // The tapper view is stretched to the stack's height only once the stack has a
            // measured height.
            if (binding.cardStackView.height != 0) {
                (view?.findViewById<View>(R.id.cardViewTapper))?.run {
                    (layoutParams as ConstraintLayout.LayoutParams).height = binding.cardStackView.height
                    startAnimation()
                }
            }

            // A position equal to the item count is one past the last card (5 for five cards), so
            // it ends the round instead of counting another answer.
            if (position == viewModel.entity.items.size) {
                viewModel.onEnd()
                mechanicsViewModel.progressEvent.postValue(null)
                showAnswerResult()
                return
            }

            viewModel.onAnswer()
        }

        override fun onCardDisappeared(view: View?, position: Int) {
            // The position argument is ignored; the lambda only hides the answer mark.
            val hideAnswerState: (Int) -> Unit = {
                binding.layoutAnswerState.visibility = GONE
            }
            hideAnswerState(position)
            // The holder may already be detached, so the safe cast turns a missing holder into a
            // no-op.
            val holder = binding.cardStackView.findViewHolderForAdapterPosition(position)
            (holder as? TinderItem)?.bound = false
        }
    }
}
