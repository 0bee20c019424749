/*
 * Runs a bottom-anchored rating survey dialog with three star questions, a favourite mini-game
 * choice, and then either a thanks screen or a feedback screen. The `step` field drives
 * everything. updateUI fades the content out, shows only the views for the current step, and for
 * some steps moves `step` on itself. setActiveStarsCount records a star answer in `schema` and
 * moves to the next question, while onGameClicked stores the game and picks thanks or feedback
 * from the summed answers. Each stage sends an analytics event through trackEvent, and the dismiss
 * listener learns whether a game was chosen.
 */
package com.dalnolor.haby.android.presentation.profile.rate

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import app.account.AccountFetcher
import app.account.AccountValidator
import binding.RatePopupBinding

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.RateUsSchema
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.EventRepository
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.whenLaidOut

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class RatePopup : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreateView, so any method that touches it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RatePopupBinding
    /**
     * The Koin `inject` delegates are lazy, so each dependency is resolved on its first access
     * rather than at construction.
     */
    private val globalEventsRepository by inject<GlobalEventsRepository>()
    private val accountValidator by inject<AccountValidator>()
    private val accountFetcher by inject<AccountFetcher>()
    private val eventRepository by inject<EventRepository>()

    /**
     * Collects the three star answers and the chosen game, starting from zeros and an empty game,
     * and is the object sent by rateAndLoadAccount.
     */
    val schema = RateUsSchema(0, 0, 0, "")

    /**
     * Current screen of the survey, read and advanced by setActiveStarsCount, onGameClicked and
     * updateUI.
     */
    var step = RatePopupStep.START
    /**
     * Becomes true only in onGameClicked, so a dismissal before the game question reports false to
     * the listener.
     */
    private var completed = false

    var onDismissListener: ((completed: Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rate_popup, container, false).also {
            binding = RatePopupBinding.bind(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invoked after the superclass dismissal with the current `completed` value, if a listener
        // is set.
        onDismissListener?.invoke(completed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationSlideUpDown
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // A height of -1 is MATCH_PARENT, so the window spans the full screen width and full
        // height, anchored at the bottom below.
        dialog?.window?.setLayout(resources.displayMetrics.widthPixels, -1)
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and taps outside the window do not dismiss the popup.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Sent on every view creation, so a recreated view reports the open event again.
        trackEvent(EventTrackRequestBody(eventName = EventName.RATE_US_POPUP_OPEN.stringValue))

        // Waits for the first layout before enabling CHANGING transitions, so later visibility
        // swaps animate the root's size change.
        binding.root.whenLaidOut {
            binding.root.layoutTransition.enableTransitionType(
                LayoutTransition.CHANGING
            )
        }

        // Game buttons get indices 5 to 8, close and continue get 9 and 10, and the stars get 0 to
        // 4 in setupStarButtons.
        binding.buttonTrivia.setOnClickListenerSafe(RatePopupClickListener(this, 5))
        binding.buttonWordSearch.setOnClickListenerSafe(RatePopupClickListener(this, 6))
        binding.buttonSentenceGap.setOnClickListenerSafe(RatePopupClickListener(this, 7))
        binding.buttonTrueFalse.setOnClickListenerSafe(RatePopupClickListener(this, 8))

        binding.buttonClose.setOnClickListenerSafe(RatePopupClickListener(this, 9))
        binding.buttonContinue.setOnClickListenerSafe(RatePopupClickListener(this, 10))

        setupStarButtons()

        updateUI()
    }

    /**
     * Commits with state loss allowed, so showing after the host saved its state does not throw,
     * though the dialog may then not survive a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Resets every star to the outline image, assuming each child of ratePanel is an ImageView.
     * updateUI calls it on each screen so the previous answer's filled stars are cleared.
     */
    private fun setupStarButtons() {
        binding.ratePanel.children.forEach {
            (it as ImageView).setImageResource(R.drawable.star_lined)
        }
        binding.star1.setOnClickListenerSafe(RatePopupClickListener(this, 0))
        binding.star2.setOnClickListenerSafe(RatePopupClickListener(this, 1))
        binding.star3.setOnClickListenerSafe(RatePopupClickListener(this, 2))
        binding.star4.setOnClickListenerSafe(RatePopupClickListener(this, 3))
        binding.star5.setOnClickListenerSafe(RatePopupClickListener(this, 4))
    }

    fun onGameClicked(game: Games) {
        schema.game = game.stringValue

        trackEvent(
            EventTrackRequestBody(
                eventName = EventName.RATE_US_Q4.stringValue,
                eventPayload = EventPayload(optionChosen = game.stringValue)
            )
        )

        // A total of 10 or more over the three questions is sent as a rating, lower asks for feedback
        val rateSum =
            schema.informationClear + schema.recommendToFriend + schema.smarter
        // For example, answers 4, 3 and 3 sum to 10 and take the thanks path, while 3, 3 and 3 sum
        // to 9 and lead to feedback.
        if (rateSum >= 10) {
            // The launch is not tied to the fragment's lifecycle, so the rating request keeps
            // running after the dialog is dismissed.
            GlobalScope.launch {
                rateAndLoadAccount()
            }
            // The global callback, when set, is invoked with an empty lambda.
            globalEventsRepository.onGameSelected?.invoke {}
            step = RatePopupStep.THANKS
            trackEvent(EventTrackRequestBody(eventName = EventName.RATE_US_GOOD.stringValue))
        } else {
            step = RatePopupStep.FEEDBACK
            trackEvent(EventTrackRequestBody(eventName = EventName.RATE_US_FAIL.stringValue))
        }
        // Set in both branches, so any game choice counts as completion.
        completed = true
        // Renders the THANKS or FEEDBACK screen chosen above.
        updateUI()
    }

    /**
     * Sends the rating first and reloads the account only if that succeeds. A failed rate,
     * including a repository that is not AccountRepositoryImpl, returns early, and a failed reload
     * is ignored.
     */
    suspend fun rateAndLoadAccount() {
        try {
            (accountValidator.accountRepository as AccountRepositoryImpl).accountApi.rate(
                item = schema
            )
        } catch (e: Exception) {
            return
        }
        try {
            accountFetcher.loadAccount()
        } catch (e: Exception) {
        }
    }

    fun trackEvent(event: EventTrackRequestBody) {
        eventRepository.postEventAsync(event)
    }

    fun setActiveStarsCount(count: Int) {
        // Shows the blocking layer so no further taps register while the stars animate. updateUI
        // removes it later.
        binding.layoutDisableLayer.visibility = View.VISIBLE
        when (step) {
            RatePopupStep.INFORMATION_CLEAR -> {
                trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.RATE_US_Q1.stringValue,
                        eventPayload = EventPayload(rating = count)
                    )
                )
            }
            RatePopupStep.RECOMMEND -> {
                trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.RATE_US_Q2.stringValue,
                        eventPayload = EventPayload(rating = count)
                    )
                )
            }
            RatePopupStep.SMARTER -> {
                trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.RATE_US_Q3.stringValue,
                        eventPayload = EventPayload(rating = count)
                    )
                )
            }
            else -> Unit
        }

        // Fills stars below `count` with a 50 ms stagger per index. A count of 3 fills stars 0, 1
        // and 2 at 0, 50 and 100 ms and outlines the other two.
        binding.ratePanel.children.forEachIndexed { i, child ->
            if (i < count) {
                startTimer(
                    viewLifecycleOwner.lifecycleScope, i * 50L
                ) {
                    val anim = AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.bounce_animation
                    )
                    child.startAnimation(anim)
                    (child as ImageView).setImageResource(R.drawable.star_filled)
                }
            } else {
                (child as ImageView).setImageResource(R.drawable.star_lined)
            }
        }

        // After count times 100 ms (300 ms for three stars), stores the answer in the field for
        // the current question and advances to the next step. A count of 0 stores at once.
        startTimer(viewLifecycleOwner.lifecycleScope, count * 100L) {
            when (step) {
                RatePopupStep.INFORMATION_CLEAR -> {
                    schema.informationClear = count
                    step = RatePopupStep.RECOMMEND
                    updateUI()
                }
                RatePopupStep.RECOMMEND -> {
                    schema.recommendToFriend = count
                    step = RatePopupStep.SMARTER
                    updateUI()
                }
                RatePopupStep.SMARTER -> {
                    schema.smarter = count
                    step = RatePopupStep.MINI_GAMES
                    updateUI()
                }
                else -> Unit
            }
        }
    }

    /**
     * Timing for every step except START: the fade-out starts at 250 ms and ends at 750 ms. The
     * content is then swapped and faded back in over 500 ms, and taps are re-enabled at 1000 ms.
     * START swaps immediately with no fade-out.
     */
    fun updateUI() {
        if (step != RatePopupStep.START) {
            binding.layoutDisableLayer.visibility = View.VISIBLE
            binding.contentLayout.animate()
                .alpha(0f)
                .setStartDelay(250L)
                .setDuration(500L)
                .start()
        }
        // The delay is chosen from `step` at call time, but the block reads `step` when it runs,
        // so it renders whatever step is current then.
        startTimer(viewLifecycleOwner.lifecycleScope, if (step == RatePopupStep.START) {
            0L
        } else {
            750L
        }) {
            binding.contentLayout.animate()
                .alpha(1f)
                .setDuration(500L)
                .start()

            // Hides every optional view so each branch below only has to show its own views.
            binding.buttonClose.visibility = View.GONE
            binding.imageStars.visibility = View.GONE
            binding.textDescription.visibility = View.GONE
            binding.viewGift.visibility = View.GONE
            binding.ratePanel.visibility = View.GONE
            binding.layoutGames.visibility = View.GONE
            binding.textInput.visibility = View.GONE
            binding.inputOther.visibility = View.GONE
            binding.buttonContinue.visibility = View.GONE
            // Undoes the horizontal mirror that the RECOMMEND screen applies to the mascot.
            binding.imageView.scaleX = 1f

            setupStarButtons()

            when (step) {
                RatePopupStep.START -> {
                    binding.buttonClose.visibility = View.VISIBLE
                    binding.textDescription.visibility = View.VISIBLE
                    binding.viewGift.visibility = View.VISIBLE
                    binding.buttonContinue.visibility = View.VISIBLE
                    // Only the intro is drawn here. Because `step` is already INFORMATION_CLEAR,
                    // the next updateUI call renders the first question.
                    step = RatePopupStep.INFORMATION_CLEAR
                }
                RatePopupStep.INFORMATION_CLEAR -> {
                    binding.textDescription.visibility = View.VISIBLE
                    binding.textDescription.text =
                        resources.getString(R.string.rate_popup_description_1)
                    binding.ratePanel.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.ic_rate_popup_mascot_favorite)
                }
                RatePopupStep.RECOMMEND -> {
                    binding.textDescription.visibility = View.VISIBLE
                    binding.textDescription.text =
                        resources.getString(R.string.rate_popup_description_2)
                    binding.ratePanel.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.ic_rate_popup_mascot)
                    // A scaleX of -1 mirrors the mascot horizontally for this question only.
                    binding.imageView.scaleX = -1f
                }
                RatePopupStep.SMARTER -> {
                    binding.textDescription.visibility = View.VISIBLE
                    binding.textDescription.text =
                        resources.getString(R.string.rate_popup_description_3)
                    binding.ratePanel.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.ic_rate_popup_mascot_trophy)
                }
                RatePopupStep.MINI_GAMES -> {
                    binding.textDescription.visibility = View.VISIBLE
                    binding.textDescription.text =
                        resources.getString(R.string.rate_popup_description_4)
                    binding.layoutGames.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.ic_rate_popup_mascot_wink)
                }
                RatePopupStep.THANKS -> {
                    binding.imageStars.visibility = View.VISIBLE
                    binding.textDescription.visibility = View.VISIBLE
                    binding.textDescription.text =
                        resources.getString(R.string.rate_popup_description_5)
                    binding.buttonContinue.visibility = View.VISIBLE
                    binding.buttonContinue.setLabelResourceId(R.string.v_button_done)
                    binding.imageView.setImageResource(R.drawable.ic_rate_popup_mascot_finish)
                    // Moving to END means a later updateUI call hits the else branch and leaves
                    // every optional view hidden.
                    step = RatePopupStep.END
                }
                RatePopupStep.FEEDBACK -> {
                    binding.textInput.visibility = View.VISIBLE
                    binding.inputOther.visibility = View.VISIBLE
                    binding.buttonContinue.visibility = View.VISIBLE
                    binding.buttonContinue.setLabelResourceId(R.string.v_button_done)
                    binding.imageView.setImageResource(R.drawable.ic_rate_popup_feedback)
                    // After feedback is shown, the next updateUI call renders the THANKS screen,
                    // which then moves on to END.
                    step = RatePopupStep.THANKS
                }
                else -> Unit
            }
        }
        startTimer(viewLifecycleOwner.lifecycleScope, if (step == RatePopupStep.START) {
            0L
        } else {
            1000L
        }) {
            // Fires 250 ms into the 500 ms fade-in, so taps are accepted before the new content is
            // fully opaque.
            binding.layoutDisableLayer.visibility = View.GONE
        }
    }

    /**
     * Transitions are set explicitly in code rather than by declaration order. The path is START,
     * the three questions, MINI_GAMES, then THANKS or FEEDBACK, with FEEDBACK leading to THANKS
     * and THANKS to END.
     */
    enum class RatePopupStep {
        START,
        INFORMATION_CLEAR,
        RECOMMEND,
        SMARTER,
        MINI_GAMES,
        THANKS,
        FEEDBACK,
        END
    }

    /**
     * The string value is stored in `schema.game` and sent as the chosen option of the game-choice
     * event.
     */
    enum class Games(val stringValue: String) {
        TRIVIA("trivia"),
        WORD_SEARCH("word_search"),
        SENTENCE_GAPS("sentence_gaps"),
        TRUE_FALSE("true_false")
    }
}
