package com.dalnolor.haby.android.presentation.mechanics

import androidx.lifecycle.MutableLiveData
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.android.util.SingleLiveEvent
import content.RepetitionUseCases
import db.SendReportUseCase

/**
 * The session host's view model: the queue of [MechanicsViewModel] that the host screen and each mechanic share (one
 * instance per activity), with what the host screen reads of the session and the user.
 */
class MechanicsHostViewModel(
	repetitionUseCases: RepetitionUseCases,
	sendReportUseCase: SendReportUseCase,
	imagesRepository: MechanicImagesRepository,
	userPreferences: UserPreferences
) : MechanicsViewModel(repetitionUseCases, sendReportUseCase, imagesRepository, userPreferences) {

	enum class SessionType(val stringValue: String) {
		LESSON("lesson"),
		REPETITION("repetition"),
		SPECIFIC("specific"),
		SINGLE("single")
	}

	/** The host screen's hooks: a new state to draw, a game to load again, an event to track, a failed load to retry. */
	var onStateChange: (() -> Unit)? = null
	var onNavigate: (() -> Unit)? = null
	var onTrackEvent: ((EventName) -> Unit)? = null
	var onRetry: (() -> Unit)? = null

	/** Set while the host screen is being left, so no question starts then. */
	var isExiting = false
	val isSessionActive get() = !isExiting
	/** A game's next level waits for its question only while nothing pauses the game (false). */
	val transitionState get() = isPaused

	/** The session being played: its type, lesson or repetition set, and game. */
	val sessionData get() = sessionRepository
	fun session() = sessionRepository
	fun currentSession() = sessionRepository

	val currentQuestion get() = currentItem

	/** A new question to show, and the game's next question (or none at its end). */
	val questionEvent get() = nextQuestionEvent
	val gameEvent get() = sessionRepository.gameQuestionEvent

	/** States the host draws again on; nothing in the lesson session posts them. */
	val counter = MutableLiveData<Any?>()
	val energy = MutableLiveData<Any?>()
	val uiState = MutableLiveData<Any?>()
	val effect = MutableLiveData<Any?>()
	val questionCompleted = MutableLiveData<Any?>()

	/** What the host reads of the user's purchases: pro status, a purchase under way, billing ready. */
	inner class BillingData {
		val isUserPro get() = userDataStorage.isPro()
		val purchasePending get() = uiStateRepository.purchaseInProgress
		val billingReady = MutableLiveData<Boolean>()
		val preferences get() = userDataStorage.prefs
	}

	val billingDataSource = BillingData()

	/** The activity's state while the session runs: paused by a dialog, the result bar shown, a state to draw again. */
	val isPaused = MutableLiveData<Boolean>()
	val isResultVisible = MutableLiveData<Boolean>()
	val closeResult = SingleLiveEvent<Any?>()
	val reloadEvent = SingleLiveEvent<Any?>()
	val theoryOpened = MutableLiveData<Boolean>()
	/** A lesson's theory is in view (its audio or video may play); false while the questions' sheet covers it. */
	val isPlaybackActive = MutableLiveData<Boolean>()
	val isExpanded get() = isPlaybackActive

	val onToolbarConfig get() = uiStateRepository.toolbarConfigHandler

	fun setLoading(isLoading: Boolean) = if (isLoading) uiStateRepository.showLoading(false) else uiStateRepository.hideLoading()

	fun setResultVisible(isVisible: Boolean) {
		isResultVisible.value = isVisible
	}

	fun onClickBuyPro() {

		uiStateRepository.onShowPro?.invoke()
	}

	/** Starts the session on these questions, in this order. */
	fun populateSessionQueue(sessionQueue: List<QuestionSchema>) = startMechanics(sessionQueue)
	fun setQuestions(questions: List<QuestionSchema>) = startMechanics(questions)

	fun initProgress() {
		progress = 0
		progressEvent.value = null
	}

	/** The result bar's button: checks the answer, or goes on once it is checked. */
	fun nextQuestion() {
		onCancel?.invoke()
	}

	/** A dialog over the session pauses the mechanics' timers. */
	fun setPaused(paused: Boolean) {
		uiStateRepository.isHostInForeground.value = paused
	}

	/** Plays the game's current question again. */
	fun initGameSession(onSessionReady: () -> Unit) {
		sessionRepository.gameQuestionResponse?.let { startMechanics(listOf(it.question)) }
		onSessionReady()
	}
}
