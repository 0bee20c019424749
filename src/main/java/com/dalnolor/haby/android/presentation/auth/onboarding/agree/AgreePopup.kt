/*
 * Runs a full-screen, non-cancelable interests quiz as a dialog and sends the answers to the view
 * model. Both buttons get an AgreeButtonListener, which calls answer; answer steps through State,
 * records each reply in the shared quizRequest and swaps the visible question layout. In END the
 * request is submitted, and completion later dismisses the dialog, which runs dismissCallback.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.agree

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.InterestsQuizRequest
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import databinding.AgreePopupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils

class AgreePopup: BaseDialogFragment() {
    /**
     * Invoked from onDismiss after the dialog is gone; when null, nothing is notified.
     */
    var dismissCallback: (() -> Unit)? = null
    /**
     * Invoked by AgreeButtonListener right after each answer call, so it sees the updated state.
     */
    var answerCallback: (() -> Unit)? = null

    companion object {
        const val defaultCode = 0
    }

    /**
     * Set in onCreateView; calling showLoading, hideLoading or answer before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AgreePopupBinding
    private val viewModel: IntentionsViewModel by viewModel()

    enum class State {
        FIRST, NATURE, HISTORY, SPORTS, END
    }

    /**
     * Names the question about to be shown; onViewCreated sets it to NATURE, so FIRST remains only
     * before the view exists.
     */
    var state = State.FIRST
    /**
     * All four answers start false, and each is overwritten only when its question is answered.
     */
    val quizRequest = InterestsQuizRequest(false, false, false, false)

    fun showLoading() {
        binding.layoutDisableLayer.visibility = View.VISIBLE
        binding.circularProgressIndicator.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.layoutDisableLayer.visibility = View.GONE
        binding.circularProgressIndicator.visibility = View.GONE
    }

    // Stores the answer to the question currently shown and moves on to the next one.
    fun answer(agree: Boolean) {
        when(state) {
            State.FIRST -> {
                state = State.NATURE
            }
            // Each state stores the previous question's answer: here the first one goes to agree,
            // and in HISTORY the second goes to nature.
            State.NATURE -> {
                quizRequest.agree = agree
                binding.imageHaby.visibility = View.GONE
                binding.layoutQuestion1.visibility = View.GONE
                binding.layoutQuestion2.visibility = View.VISIBLE
                binding.textQuestion.text = resources.getString(R.string.agree_question2)
                state = State.HISTORY
            }
            State.HISTORY -> {
                quizRequest.nature = agree
                binding.layoutQuestion2.visibility = View.GONE
                binding.layoutQuestion3.visibility = View.VISIBLE
                state = State.SPORTS
            }
            State.SPORTS -> {
                quizRequest.history = agree
                binding.layoutQuestion3.visibility = View.GONE
                binding.layoutQuestion4.visibility = View.VISIBLE
                state = State.END
            }
            State.END -> {
                quizRequest.sports = agree

                showLoading()
                viewModel.submitInterestsQuiz(quizRequest)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate, before the dialog is created, so the fullscreen style applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomFullscreenDialogStyle)

        // Back press and outside taps cannot close it; only dismissal from code ends the quiz.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        binding = AgreePopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.attributes?.windowAnimations = R.style.AllShownAboveKeyboardAnimation
        binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        setPaddingTop(DimensionUtils.dpToPx(76), binding.root)

        // Logs that the quiz screen was opened; paywall is null when the preferences hold none.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.SET_INTERESTS_QUIZ_SCREEN.stringValue,
                eventPayload = EventPayload(
                    paywall = viewModel.userPreferences.paywall?.name,
                )
            )
        )

        // On an error event only the loading layer is hidden; state and quizRequest are kept.
        p_2.A(this, viewModel.errorEvents) {
            hideLoading()
        }
        p_2.A(this, mainViewModel.loadingState) {
            if (it.isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Completion closes the dialog with state loss allowed, which in turn triggers onDismiss.
        p_2.A(this, viewModel.completion) {
            dismissAllowingStateLoss()
        }

        binding.btnNo.setOnClickListenerSafe(AgreeButtonListener(this, AgreePopup.defaultCode))
        binding.btnYes.setOnClickListenerSafe(AgreeButtonListener(this, 1))

        hideLoading()
        state = State.NATURE
    }

    /**
     * Adds the fragment and commits with state loss allowed, so show does not throw after the host
     * has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
