/*
 * Runs one question session inside a fragment and shows each question through a child fragment
 * chosen by its question type. onViewCreated reads the session type from the view model's session
 * data, fills the view model's question queue and, for repetition and single-game sessions, wires
 * the observers in initMechanicsQueue. Most view model changes end in updateUI, which sets the
 * toolbar buttons and passes through showMechanicFragment into replaceMechanic, which swaps the
 * child and logs a question start. The bottom sheets and the game menu share the isDialogShown
 * flag, so only one opens at a time, and they set the view model's isPaused value while open. The
 * view model callbacks are assigned before the queue is filled, so changes raised by filling it
 * can reach updateUI.
 */
package com.dalnolor.haby.android.presentation.mechanics

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.mapper.MechanicTypes
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import app.ui.binding.FragmentMechanicHostBinding
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.games.GameMenuDialog
import com.dalnolor.haby.android.presentation.mechanics.appearing_capture.AppearingCaptureFragment
import com.dalnolor.haby.android.presentation.mechanics.captcha.CaptchaFragment
import com.dalnolor.haby.android.presentation.mechanics.columns.ColumnsFragment
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.android.presentation.mechanics.common.KeyFactsDialog
import com.dalnolor.haby.android.presentation.mechanics.count_haby.CountHabyFragment
import com.dalnolor.haby.android.presentation.mechanics.falling_capture.FallingCaptureFragment
import com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles.FifteenPuzzlesFragment
import com.dalnolor.haby.android.presentation.mechanics.image_bins.ImageBinsFragment
import com.dalnolor.haby.android.presentation.mechanics.image_gap.ImageGapFragment
import com.dalnolor.haby.android.presentation.mechanics.image_order.ImageOrderFragment
import com.dalnolor.haby.android.presentation.mechanics.image_text_gap.ImageTextGapFragment
import com.dalnolor.haby.android.presentation.mechanics.roaming_capture.RoamingCaptureFragment
import com.dalnolor.haby.android.presentation.mechanics.sentence_gap.SentenceGapFragment
import com.dalnolor.haby.android.presentation.mechanics.tinder.TinderFragment
import com.dalnolor.haby.android.presentation.mechanics.trivia.TriviaFragment
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchFragment
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import viewbinding.viewBinding

open class MechanicsHostFragment(@LayoutRes layout: Int = R.layout.fragment_mechanic_host) :
    InjectedBaseFragment(layout) {

    /**
     * Built lazily from a provider given both this fragment and its activity, so the first access
     * must come after the fragment is attached.
     */
    val viewModel: MechanicsHostViewModel by lazy(MechanicsHostViewModelProvider(this, FragmentActivityProvider(this)))
    val binding by viewBinding(FragmentMechanicHostBinding::bind)

    /** The host's helpers name its view model, the activity's session state and the event bus so. */
    val mViewModel get() = viewModel
    val stateViewModel get() = viewModel
    val activityViewModel get() = viewModel
    val globalEventsRepository get() = repository

    /**
     * Starts at 1; skipQuestion sets it to 0 when the skipped question is mandatory.
     */
    var retryCount = 1
    /**
     * loadGame clears this flag and the next two before a new game session starts.
     */
    var isFinishing = false
    var isShowingResult = false
    var isTransitioning = false
    /**
     * Set by each sheet or menu before it opens and cleared by its close paths, so a second tap
     * cannot stack another one on top.
     */
    var isDialogShown = false
    private var hintDialog: KeyFactsDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callbacks are set before any queue is filled, so a state change or navigation raised
        // while filling already runs updateUI or loadGame.
        viewModel.onStateChange = { updateUI() }
        viewModel.onNavigate = { loadGame() }
        // Three branches: REPETITION builds its queue from the repetition questions, other
        // non-SINGLE types use the session's own question list, and SINGLE plays one game question
        // at a time.
        if (viewModel.sessionData.sessionType == MechanicsHostViewModel.SessionType.REPETITION) {
            viewModel.populateSessionQueue(
                sessionQueue = LinkedList(viewModel.sessionData.repetitionResponse?.questions?.map { it.question } ?: emptyList()),
            )
            binding.shadow.isGone = true
            binding.root.setPaddingTop(0)
            // The start event carries the completed count as it stands, while the stop event in
            // onBackPressed adds one to it.
            viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.REPETITION_START.stringValue, eventPayload = EventPayload(availableToday = viewModel.sessionData.repetitionResponse?.available, repetitionNumber = viewModel.sessionData.repetitionResponse?.completed)))
            activityViewModel.onToolbarConfig?.invoke(ToolbarConfig(isVisible = false))
            binding.toolbar.setGameMode()
            // Tied to viewLifecycleOwner, so the callback is removed with the view and the back
            // key runs goBack only while this view exists.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                goBack()
            }
            // The session's end leads to its finish screen, which writes the session.
            p_2.A(this, viewModel.finishedEvent) {
                findNavController().navigate(R.id.practiceFinishedFragment, null, NavOptions.Builder().setPopUpTo(R.id.mechanicsHostFragment, true).build())
            }
            initMechanicsQueue(null)
        } else if (viewModel.sessionData.sessionType != MechanicsHostViewModel.SessionType.SINGLE) {
            viewModel.populateSessionQueue(
                sessionQueue = viewModel.sessionData.sessionResponse.questions ?: emptyList(),
            )
        } else {
            binding.toolbar.setGameMode()
            // With no game metadata nothing is queued and initMechanicsQueue is never called, so
            // the screen keeps only the toolbar setup.
            viewModel.sessionData.gameMetadata?.let {
                // The level's end and the server's next question, in either order, lead to the next level.
                p_2.A(this, viewModel.gameEvent, GameQuestionHandler(this))
                p_2.A(this, viewModel.finishedEvent) { SessionStateHandler(this)(Unit) }
                viewModel.populateSessionQueue(
                    sessionQueue = listOf(
                        it.question,
                    ),
                )
                binding.shadow.isGone = true
                binding.root.setPaddingTop(0)
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    onBackPressed()
                }
                initMechanicsQueue(null)
            }
            // The no-ads button gets its action only for a user who is not pro and has no pending
            // purchase; a null pending value also skips it.
            if (!viewModel.billingDataSource.isUserPro && viewModel.billingDataSource.purchasePending.value == false) {
                binding.toolbar.buttonNoAds.action = AdsFreeClickAction(this)
            }
            p_2.A(this, viewModel.billingDataSource.billingReady) {
                // Shown only once billing reports ready and the user is not pro.
                binding.toolbar.binding.buttonNoAds.isVisible = it == true && !viewModel.billingDataSource.isUserPro
            }
            p_2.A(this, viewModel.billingDataSource.purchasePending) {
                // A null pending value counts as not pending, so the button shows for a non-pro
                // user until a purchase is pending.
                binding.toolbar.binding.buttonNoAds.isVisible = (it == null || it == false) && !viewModel.billingDataSource.isUserPro
            }
        }

        // Names sent up by the view model go through trackEvent here, which adds the current
        // question's ids and pro status.
        viewModel.onTrackEvent = { name -> trackEvent(name) }
        // Once a report reaches the server, a sheet says so.
        p_2.A(this, viewModel.resetEvent) { ReportCreatedDialogLauncher(this)(Unit) }
    }

    /**
     * Runs on nearly every observed change; it is a no-op until a current question exists, which
     * is the precondition for the non-null assertions below and in showMechanicFragment.
     */
    open fun updateUI() {
        if (viewModel.currentQuestion == null) {
            return
        }

        binding.toolbar.buttonCondition.action = {
            showConditionDialog()
        }
        // SINGLE sessions get a pause button that opens the game menu; every other type gets a
        // back button that leaves through goBack.
        if (viewModel.sessionData.sessionType == MechanicsHostViewModel.SessionType.SINGLE) {
            binding.toolbar.buttonPause.action = {
                onBackPressed()
            }
            // The level is shown one-based: stored level 0, or no metadata at all, gives "Level
            // 1", and level 4 gives "Level 5".
            binding.toolbar.binding.textTitle.text = "Level ${(viewModel.sessionData.gameMetadata?.level ?: 0) + 1}"
        } else {
            binding.toolbar.buttonBack.action = {
                goBack()
            }
        }
        // Each call builds a new mechanic fragment, so every observed change that reaches here
        // restarts the shown mechanic and logs another question start.
        showMechanicFragment()
        if (viewModel.sessionData.sessionType != MechanicsHostViewModel.SessionType.SINGLE) {
            // The lock applies only after a non-pro user has already seen the skip sheet: stored
            // flag true, user not pro and a mandatory question give LOCKED, and every other
            // combination gives ENABLE.
            binding.toolbar.setSkipButtonState(if (viewModel.billingDataSource.preferences.getBoolean("38.the.app.isSkipQuestionNoProUserClicked", false) && !viewModel.billingDataSource.isUserPro) {
                if (viewModel.currentQuestion!!.questionDetail.mandatoriness) {
                    CustomToolbar.SkipButtonState.LOCKED
                } else {
                    CustomToolbar.SkipButtonState.ENABLE
                }
            } else {
                CustomToolbar.SkipButtonState.ENABLE
            })

            // A non-pro user on a mandatory question gets the pro sheet instead of the skip; pro
            // users and optional questions go straight on.
            binding.toolbar.buttonSkip.action = {
                if (!viewModel.billingDataSource.isUserPro && viewModel.currentQuestion?.questionDetail?.mandatoriness == true) {
                    showSkipNoProDialog()
                } else {
                    MechanicsHostFragmentUpdateUI4(this)()
                }
            }
        }
    }

    /**
     * Registers the observers of an active session; the given block runs after each completed
     * question, after updateUI, and both callers here pass null.
     */
    fun initMechanicsQueue(startNewGame: (() -> Unit)?) {
        p_2.A(this, activityViewModel.isPaused) {
            // A null pause value counts as not paused.
            viewModel.setPaused(it == true)
        }
        // The question's condition sheet pauses the mechanic while it is open.
        p_2.A(this, repository.conditionVisible) {
            activityViewModel.isPaused.value = it == true
        }
        p_2.A(this, activityViewModel.reloadEvent) {

            updateUI()
        }
        p_2.A(this, viewModel.questionEvent) {
            updateUI()
        }
        // The result bar's next button advances the queue, and its flag button is handled by
        // MechanicsHostClickListener with code 0.
        viewModel.onResult = ResultBarConfigAction(this)
        binding.mechanicResultBar.binding.button.clickListener = {
            viewModel.nextQuestion()
        }
        binding.mechanicResultBar.binding.buttonFlag.setOnClickListenerSafe(MechanicsHostClickListener(this, 0))
        p_2.A(this, activityViewModel.isResultVisible) {
            // The result bar is shown only while the result flag is true; null hides it.
            binding.mechanicResultBar.isVisible = it == true
        }
        p_2.A(this, viewModel.sessionData.progressState) {
            updateUI()
        }
        p_2.A(this, viewModel.counter) {
            updateUI()
        }
        p_2.A(this, viewModel.energy) {
            updateUI()
        }
        p_2.A(this, viewModel.uiState) {
            updateUI()
        }
        p_2.A(this, viewModel.questionCompleted) {
            updateUI()
            startNewGame?.invoke()
        }
        // Called after most observers are registered, so progress values it sets reach updateUI;
        // the effect observer below is registered after it.
        viewModel.initProgress()
        p_2.A(this, viewModel.effect) {
            updateUI()
        }
    }

    /**
     * Hides and stops any running confetti first so it does not carry over onto the next question.
     */
    fun replaceMechanic(mechanicFrag: BaseMechanicFragment) {
        binding.animationConfetti.isVisible = false
        binding.animationConfetti.cancelAnimation()
        childFragmentManager.beginTransaction()
            .replace(
                binding.flQuestions.id,
                mechanicFrag,
            )
            .commitAllowingStateLoss()
        trackEvent(EventName.QUESTION_START)
    }

    /**
     * Leaves the image repository idle, marks the view model as exiting and posts a false pause,
     * so the shared pause value is not left set after this screen is gone.
     */
    override fun onDestroy() {
        viewModel.mechanicImagesRepository.idle = true
        viewModel.isExiting = true
        activityViewModel.isPaused.postValue(false)
        super.onDestroy()
    }

    /**
     * The order matters: an open result bar is closed first, so back dismisses the result instead
     * of leaving the session.
     */
    open fun onBackPressed() {
        if (activityViewModel.isResultVisible.value == true) {
            activityViewModel.closeResult.postValue(null)
        } else if (viewModel.sessionData.sessionType == MechanicsHostViewModel.SessionType.REPETITION) {
            viewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.REPETITION_STOP.stringValue,
                    eventPayload = EventPayload(
                        availableToday = viewModel.sessionData.repetitionResponse?.available,
                        repetitionNumber = (viewModel.sessionData.repetitionResponse?.completed ?: 0) + 1,
                    ),
                ),
            )
            findNavController().popBackStack()
        } else if (viewModel.sessionData.sessionType != MechanicsHostViewModel.SessionType.SINGLE) {
            trackEvent(EventName.QUESTION_CLOSE)
            findNavController().popBackStack()
        } else if (!isDialogShown) {
            isDialogShown = true
            val gameMenuDialog = GameMenuDialog()
            gameMenuDialog.onHowToPlayClick = {
            }
            gameMenuDialog.onLeaveClick = {
                goBack()
            }
            gameMenuDialog.onRestartClick = {
                loadGame()
            }
            // ResetResultHandler runs when the menu closes by any path.
            gameMenuDialog.onDismissed = ResetResultHandler(this)
            gameMenuDialog.show(childFragmentManager, "javaClass")
            // Pauses the running mechanic while the menu is open and logs the pause with the
            // current question's ids.
            activityViewModel.isPaused.postValue(true)
            trackEvent(EventName.QUESTION_PAUSE)
        }
    }

    /**
     * REPETITION leaves toward home through action_to_home, SINGLE pops without an event, and
     * every other type logs QUESTION_CLOSE before popping.
     */
    open fun goBack() {
        when (viewModel.sessionData.sessionType) {
            MechanicsHostViewModel.SessionType.REPETITION -> {
                p_2.z(this, ActionOnlyNavDirections(R.id.action_to_home))
            }
            MechanicsHostViewModel.SessionType.SINGLE -> {
                findNavController().popBackStack()
            }
            else -> {
                trackEvent(EventName.QUESTION_CLOSE)
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Every field is read from the current question at call time, so with no question the ids are
     * null while the event is still sent.
     */
    fun trackEvent(
        eventName: EventName,
    ) {
        val lessonId = viewModel.currentQuestion?.questionDetail?.lessonId
        val topicId = viewModel.currentQuestion?.questionDetail?.topicId
        val questionId = viewModel.currentQuestion?.questionDetail?.questionId
        val questionType = viewModel.currentQuestion?.questionDetail?.questionType
        // Sent as "active" for pro users and "not active" otherwise.
        val keyPlacement = if (viewModel.billingDataSource.isUserPro) "active" else "not active"
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = eventName.stringValue,
                eventPayload = EventPayload(
                    topicId = topicId,
                    questionId = questionId,
                    lessonId = lessonId,
                    questionTypeName = questionType,
                    proStatus = keyPlacement,
                ),
            ),
        )
    }

    /**
     * Shown when a non-pro user tries to skip a mandatory question; opening it also saves the flag
     * that makes updateUI lock the skip button later.
     */
    fun showSkipNoProDialog() {
        if (!isDialogShown) {
            isDialogShown = true
            // commit writes the flag synchronously, so the next updateUI already sees it and shows
            // LOCKED for mandatory questions.
            viewModel.billingDataSource.preferences.edit().putBoolean("38.the.app.isSkipQuestionNoProUserClicked", true).commit()
            val dialog = BottomSheetDialog(requireActivity())
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener {
                activityViewModel.isPaused.postValue(true)
            }
            dialog.setOnDismissListener {
                activityViewModel.isPaused.postValue(false)
            }
            // Not cancelable, so back and outside taps do not close it; only the three click paths
            // below dismiss it and clear isDialogShown.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_skip_no_pro)
            val sheet: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
            val noThanks: CustomButton? = dialog.findViewById(R.id.btn_no_thanks)
            val buyPro: CustomButton? = dialog.findViewById(R.id.btn_get_pro)
            sheet?.setOnClickListenerSafe {
                dialog.dismiss()
                isDialogShown = false
            }
            noThanks?.setOnClickListenerSafe {
                dialog.dismiss()
                isDialogShown = false
            }
            buyPro?.setOnClickListenerSafe {
                dialog.dismiss()
                isDialogShown = false
                // The sheet is closed before the purchase flow starts.
                viewModel.onClickBuyPro()
            }
            dialog.show()
        }
    }

    /**
     * Opens the question's options sheet, logging the click first; the same dialog object is later
     * reused by showReportDialog.
     */
    fun showConditionDialog() {
        if (!isDialogShown) {
            trackEvent(EventName.QUESTION_OPTIONS_CLICK)
            isDialogShown = true
            val dialog = BottomSheetDialog(requireActivity())
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener {
                activityViewModel.isPaused.postValue(true)
            }
            dialog.setContentView(R.layout.dialog_question_condition)
            val conditionTitle = dialog.findViewById<TextView>(R.id.tv_condition_title)
            val btnReport = dialog.findViewById<CustomButton>(R.id.btn_report)
            val btnBuyPro = dialog.findViewById<CustomButton>(R.id.btn_buy_pro)
            val noThanks = dialog.findViewById<CustomButton>(R.id.btn_close)
            val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The buy button in this layout is always hidden here.
            btnBuyPro?.isGone = true
            sheet?.isVisible = true
            viewModel.currentQuestion?.let {
                conditionTitle?.text = it.questionDetail.condition
            }
            btnReport?.clickListener = {
                showReportDialog(dialog)
            }
            // The hint shows the lesson's key facts; the explanation, the question's own.
            val hintOpened = Ref.BooleanRef()
            dialog.findViewById<CustomButton>(R.id.btn_hint)?.clickListener = ConditionHintAction(hintOpened, this, dialog)
            // Only the first explanation is offered; with none, the explanation button is hidden.
            val explanation = viewModel.currentQuestion?.questionDetail?.explainations?.firstOrNull()
            dialog.findViewById<CustomButton>(R.id.btn_explanation)?.apply {
                isGone = explanation == null
                // The sheet closes before the explanation opens, with title and text joined by a
                // newline: title "Rule", text "Add both" gives "Rule\nAdd both".
                clickListener = { dialog.dismiss(); explanation?.let { ExplanationDialogLauncher(this@MechanicsHostFragment)("${it.title}\n${it.text}") } }
            }

            noThanks?.setLabelResourceId(R.string.close_q)
            noThanks?.clickListener = {
                dialog.dismiss()
            }
            sheet?.setOnClickListenerSafe {
                dialog.dismiss()
            }
            // This listener runs on every dismissal, including those started from the report
            // layout, and unpauses. showReportDialog reuses this same dialog, so isDialogShown is
            // cleared there as well.
            dialog.setOnDismissListener {
                activityViewModel.isPaused.postValue(false)
                isDialogShown = false
            }
            dialog.show()
        }
    }

    /**
     * Swaps the condition sheet's content for the report options in place, so the dismiss listener
     * set in showConditionDialog still unpauses and clears isDialogShown.
     */
    fun showReportDialog(dialog: BottomSheetDialog) {
        dialog.setContentView(R.layout.dialog_report_question)
        val conditionWrong = dialog.findViewById<TextView>(R.id.tv_condition_wrong)
        val unsuitable = dialog.findViewById<TextView>(R.id.tv_unsuitable)
        val technicalProblem = dialog.findViewById<TextView>(R.id.tv_technical_problem)
        val noThanks = dialog.findViewById<CustomButton>(R.id.btn_close)

        // Each reason sends its report code first, then closes the sheet.
        conditionWrong?.setOnClickListenerSafe {
            sendReport("wrong_answer")
            dialog.dismiss()
        }

        unsuitable?.setOnClickListenerSafe {
            sendReport(
                reason = "unsuitable_question",
            )
            dialog.dismiss()
        }

        technicalProblem?.setOnClickListenerSafe {
            sendReport("technical_error")
            dialog.dismiss()
        }

        // Another reason, in the learner's own words.
        dialog.findViewById<TextView>(R.id.tv_other)?.setOnClickListenerSafe(BottomSheetClickListener(this, dialog, 3))

        noThanks?.clickListener = {
            dialog.dismiss()
        }
    }

    /**
     * With no current question nothing reaches the server, but the report event is still logged.
     */
    fun sendReport(reason: String) {
        viewModel.currentQuestion?.questionDetail?.let { viewModel.sendReport(it, reason) }
        trackEvent(EventName.QUESTION_REPORT)
    }

    fun skipQuestion() {
        // a mandatory question resets the remaining retries when skipped
        if (viewModel.currentQuestion?.questionDetail?.mandatoriness == true) {
            retryCount = 0
        }
        // The skip and its event go through the view model; the event reads whatever question is
        // current after the skip call returns.
        viewModel.skipQuestion(true)
        trackEvent(EventName.QUESTION_SKIP)
    }

    fun showMechanicFragment() {
        // Question types sharing a screen reuse a fragment class: TINDER and TRUE_FALSE both open
        // TinderFragment, TRIVIA and U_QUESTION both open TriviaFragment; any other type keeps the
        // current child.
        when (MechanicTypes.fromId(viewModel.currentQuestion!!.questionDetail.questionTypeId)) {
            MechanicTypes.CAPTCHA -> replaceMechanic(CaptchaFragment())
            MechanicTypes.ROAMING_CAPTURE -> replaceMechanic(RoamingCaptureFragment())
            MechanicTypes.APPEARING_CAPTURE -> replaceMechanic(AppearingCaptureFragment())
            MechanicTypes.TRIVIA -> replaceMechanic(TriviaFragment())
            MechanicTypes.TINDER, MechanicTypes.TRUE_FALSE -> replaceMechanic(TinderFragment())
            MechanicTypes.IMAGE_BINS -> replaceMechanic(ImageBinsFragment())
            MechanicTypes.SENTENCE_GAPS -> replaceMechanic(SentenceGapFragment())
            MechanicTypes.IMAGE_GAPS -> replaceMechanic(ImageGapFragment())
            MechanicTypes.IMAGE_TEXT_GAPS -> replaceMechanic(ImageTextGapFragment())
            MechanicTypes.IMAGE_ORDER -> replaceMechanic(ImageOrderFragment())
            MechanicTypes.COLUMNS -> replaceMechanic(ColumnsFragment())
            MechanicTypes.WORD_SEARCH -> replaceMechanic(WordSearchFragment())
            MechanicTypes.U_QUESTION -> replaceMechanic(TriviaFragment())
            MechanicTypes.FALLING_CAPTURE -> replaceMechanic(FallingCaptureFragment())
            MechanicTypes.FIFTEEN_PUZZLES -> replaceMechanic(FifteenPuzzlesFragment())
            MechanicTypes.COUNT_HABY -> replaceMechanic(CountHabyFragment())
            else -> {}
        }
    }

    /**
     * Resets the flags, fades the question area and result bar out over 200 ms, and hands the new
     * game session to startTimer with the same 200 ms, rebuilding the UI once the session reports
     * ready.
     */
    fun loadGame() {
        viewModel.isExiting = false
        isFinishing = false
        isShowingResult = false
        isTransitioning = false
        binding.flQuestions.animate().alpha(0f).setDuration(200L).start()
        binding.mechanicResultBar.animate().alpha(0f).setDuration(200L).start()
        viewLifecycleOwner.lifecycleScope.startTimer(200L) {
            viewModel.initGameSession(
                onSessionReady = {
                    updateUI()
                },
            )
        }
    }

    /**
     * Clears the loading state and pauses before the key facts dialog opens; its dismiss callback
     * unpauses.
     */
    fun showHint(hintTitle: String, hintText: String, hintBullet: List<String>) {
        activityViewModel.setLoading(false)
        activityViewModel.isPaused.postValue(true)
        hintDialog = KeyFactsDialog(hintTitle, hintText, hintBullet)
        hintDialog?.show(childFragmentManager, "javaClass")
        // Assigned after show, so it relies on the dialog not closing within this same call.
        hintDialog?.onDismissCallback = {
            activityViewModel.isPaused.postValue(false)
        }
    }

    /**
     * The topic title becomes the dialog title and the lesson title its text, and each key fact
     * shows only its title.
     */
    fun showHintDialog(topicTitle: String, lessonTitle: String, keyFacts: List<KeyFactSchema>) =
        showHint(topicTitle, lessonTitle, keyFacts.map { it.title })

    fun setupReportDialog(dialog: BottomSheetDialog) = showReportDialog(dialog)

    fun prepareNextGame() = loadGame()

    /** The event bus, as the host's sheets read what they may show. */
    fun getMechanicsState() = repository
}
