/*
 * Shows the session's questions as a layer over a lesson's theory. The layer slides down to reveal
 * the theory and back up to cover it. stuckEvent records which side is showing, and reopenTheory
 * and closeTheory change it together with the icon rotation, the root's translation and
 * theoryOpened. updateUI decides for each question whether skip works, and theory toggles and back
 * presses are tracked with the current question's ids.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class MechanicsHostFragmentModal : MechanicsHostFragment() {

	override fun onBackPressed() {
		// With resetEvent true only loadingEvent is cleared; otherwise a QUESTION_CLOSE event is
		// tracked.
		if (stateViewModel.resetEvent.value == true) {
			stateViewModel.loadingEvent.value = null
		}
		else {
			viewModel.trackEvent(
					EventTrackRequestBody(
					eventName = EventName.QUESTION_CLOSE.stringValue,
						eventPayload = EventPayload(
							lessonId = viewModel.currentItem?.question?.lessonId,
							topicId = viewModel.currentItem?.question?.topicId,
							questionId = viewModel.currentItem?.question?.questionId,
							questionTypeName = viewModel.currentItem?.question?.questionType,
						)
					)
				)
		}
	}

	override fun goBack() {
		// Only lesson sessions use the goBackToLessons direction; every other session type pops
		// the back stack.
		if (viewModel.sessionRepository.sessionType == MechanicsHostViewModel.SessionType.LESSON)
			p_2.z(this, ActionOnlyNavDirections(R.id.goBackToLessons))
		else findNavController().popBackStack()
	}

	override fun updateUI() {
		// The !! reads below rely on this check.
		if (viewModel.currentItem == null) return

		showMechanicFragment()
		// True unless a pro user is on the first try. In that case it is the question's
		// mandatoriness inverted, so a mandatory question gives false and gets no skip action.
		val mandatoriness: Boolean = if ((viewModel.userDataStorage.isPro() && retryCount == 0)) !viewModel.currentItem!!.question.mandatoriness else true
		if (mandatoriness) {
			// Non-pro users whose stored flag records an earlier skip tap see the button locked on
			// mandatory questions.
			binding.toolbar.setSkipButtonState(when {
				(viewModel.userDataStorage.preferences.getBoolean("38.the.app.isSkipQuestionNoProUserClicked", false)) && !viewModel.userDataStorage.isPro() -> if (viewModel.currentItem!!.question.mandatoriness) CustomToolbar.SkipButtonState.LOCKED else CustomToolbar.SkipButtonState.ENABLE
				else -> CustomToolbar.SkipButtonState.ENABLE
			})
		} else {
			binding.toolbar.buttonSkip.action = null
		}
		// While the theory is open, this button closes it instead.
		binding.toolbar.buttonCondition.action = {
			if (stateViewModel.stuckEvent.value == true) closeTheory()
			else showConditionDialog()
		}
		if (mandatoriness) {
			binding.toolbar.buttonSkip.action = {
				if (stateViewModel.stuckEvent.value == true) closeTheory()
				else {
					// Non-pro users can skip only optional questions; a mandatory one locks the
					// button and opens the no-pro dialog.
					if (!viewModel.userDataStorage.isPro()) {
						if (viewModel.currentItem!!.question.mandatoriness) {
							binding.toolbar.setSkipButtonState(CustomToolbar.SkipButtonState.LOCKED)
							showSkipNoProDialog()
						} else {
							binding.toolbar.setSkipButtonState(CustomToolbar.SkipButtonState.ENABLE)
							skipQuestion()
						}
					} else {
						binding.toolbar.setSkipButtonState(CustomToolbar.SkipButtonState.ENABLE)
						skipQuestion()
					}
				}
			}
		}
	}

	fun reopenTheory() {
		viewModel.trackEvent(
			EventTrackRequestBody(
			eventName = EventName.PRACTICE_SESSION_THEORY_REOPEN.stringValue,
			eventPayload = EventPayload(
				lessonId = viewModel.currentItem?.question?.lessonId,
				topicId = viewModel.currentItem?.question?.topicId,
				questionId = viewModel.currentItem?.question?.questionId,
				questionTypeName = viewModel.currentItem?.question?.questionType,
			)
		))
		binding.toolbar.binding.modeIcon.rotation = 90f
		stateViewModel.stuckEvent.value = true
		// Leaves the card margin plus the top padding in view. For example, height 1000, margin 16
		// and padding 24 move the layer 960.
		binding.root.animate()?.translationY(binding.root.height - resources.getDimension(R.dimen.card_margin) - binding.root.paddingTop)?.start()
		stateViewModel.theoryOpened.value = true
	}

	fun show(function: (() -> Unit)?) {
		stateViewModel.stuckEvent.value = false
		binding.toolbar.setGameMode()
		// The caller's function runs once the queue is ready, and then the layer slides back up.
		initMechanicsQueue {
			function?.invoke()
			binding.root.animate().translationY(0f).start()
		}
		binding.toolbar.binding.modeIcon.setImageResource(R.drawable.ic_toolbar_dots)
		binding.toolbar.binding.modeIcon.rotation = -90f
		// In this mode, back toggles the theory rather than leaving.
		binding.toolbar.buttonBack.action = {
			closeTheory()
		}
		binding.toolbar.setOnClickListenerSafe {
			reopenTheory()
		}
	}

	/** Closing the questions' sheet shows the theory under it. */
	fun closeModal() = reopenTheory()

	fun closeTheory() {
		// Acts only while the theory is open; otherwise it opens the theory, so repeated calls
		// alternate.
		if (stateViewModel.stuckEvent.value == true) {
		viewModel.trackEvent(
			EventTrackRequestBody(
			eventName = EventName.PRACTICE_SESSION_THEORY_CLOSE.stringValue,
			eventPayload = EventPayload(
				lessonId = viewModel.currentItem?.question?.lessonId,
				topicId = viewModel.currentItem?.question?.topicId,
				questionId = viewModel.currentItem?.question?.questionId,
				questionTypeName = viewModel.currentItem?.question?.questionType,
			)
		))
		binding.toolbar.binding.modeIcon.rotation = -90f
		stateViewModel.stuckEvent.value = false
		binding.root.animate()?.translationY(0f)?.start()
		stateViewModel.theoryOpened.value = false
		}
		else reopenTheory()
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}

}
