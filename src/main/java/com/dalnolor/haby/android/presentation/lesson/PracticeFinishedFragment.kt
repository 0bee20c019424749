/*
 * Shows the result of a practice session. It turns the host view model's correct count into a
 * percentage of the repetition question count, tracks that percentage as an event, picks a coach
 * image by percentage band and plays a loading animation. When the topics view model emits the
 * repetition event, the animation hides, the finish button appears, and start-again is shown only
 * while repetitions remain under the daily limit. Finish and back go through closeScreen and the
 * ad displayer before popping back, while start-again goes through the ad displayer to the self
 * direction.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.p_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import app.ui.binding.FragmentPracticeFinishBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import viewbinding.viewBinding
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PracticeFinishedFragment :
	InjectedBaseFragment(R.layout.fragment_practice_finish) {

	/**
	 * Filled from user statistics in onViewCreated and passed to the ad displayer. It is 0 when no
	 * statistics are loaded.
	 */
	private var activeDaysCount = 0

	private val practiceViewModel by sharedViewModel<MechanicsHostViewModel>()

	private val topicsViewModel by viewModel<TopicsViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		repo.onScreenShown()

		// The dispatcher runs the most recently added enabled callback first, so this empty one
		// swallows back presses until a later registration below takes over.
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner
		) {

		}

		// After a topics error, back pops the back stack instead of being swallowed.
		topicsViewModel.errorLiveData.observe(
			viewLifecycleOwner) { exception ->
			requireActivity().onBackPressedDispatcher.addCallback(
				viewLifecycleOwner
			) {
				findNavController().popBackStack()
			}
		}

		var repetitionDailyLimit = 3

		try {

			// The remote value is used only when it does not come from the static default source.
			// Otherwise, or when it is null or throws, the limit stays 3.
			repetitionDailyLimit = analytics
				.remoteConfig
				?.get("repetition_daily_limit")
				?.takeIf { it.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC }
				?.asLong()
				?.toInt()
				?: 3


		} catch (ex: java.lang.Exception) {
			// keep the default limit when the remote value cannot be read
		}

		topicsViewModel.repetitionWasRequestedEvent.observe(
			viewLifecycleOwner
		) { list ->

			binding.imageLoading.isInvisible = true

			binding.flatFinishButton.isVisible = true



			list?.let {

				repo.repetitionQuestions.value = it

			}

			requireActivity().onBackPressedDispatcher.addCallback(
				viewLifecycleOwner
			) {
				exitRequested = true
				closeScreen()
			}

			val repetitionInfo = topicsViewModel.sessionRepository.repetitionResponse

			repetitionInfo?.let {

				// For example, available 5 and completed 2 with limit 3 shows the button.
				// Completed 3 hides it, because 3 < 3 is false.
				binding.radioStartAgainButton.isInvisible =
					!(it.available > 0 && it.completed < it.available
							&& (it.completed < repetitionDailyLimit))

			}

		}

		repo.toolbarConfigCallback?.invoke(ToolbarConfig())

		practiceViewModel.run {

			val repetitionInfo = topicsViewModel.sessionRepository.repetitionResponse

			val correctQuestions = correctCount

			// Missing questions count as 1, so the percentage becomes correct × 100. Integer
			// division truncates: 7 correct of 9 gives 77.
			val amountQuestions: Int = repetitionInfo?.questions?.size ?: 1

			val correctPercentage =
				correctQuestions * 100 / amountQuestions.coerceAtLeast(1)


			topicsViewModel.trackEvent(
				EventTrackRequestBody(
					eventName = EventName.REPETITION_SUCCESS.stringValue,
					eventPayload = EventPayload(
						availableToday = topicsViewModel.sessionRepository.repetitionResponse?.available,
						repetitionNumber = topicsViewModel.sessionRepository.repetitionResponse?.completed,
						successRate = correctPercentage
					)
				)
			)


			// The bands are below 20, 20 through 50 inclusive, and above 50. For example, 70 falls
			// to the else branch and the repeatCoach30 image.
			when {

				correctPercentage < 20 -> {

					val typedArray = requireActivity().obtainStyledAttributes(
						intArrayOf(R.attr.repeatCoach0)
					)

					binding.imageCoach.setImageDrawable(typedArray.getDrawable(0))
					// The typed array is recycled only after its drawable has been read.
					typedArray.recycle()

				}

				correctPercentage in 20..50 -> {

					val typedArray = requireActivity().obtainStyledAttributes(
						intArrayOf(R.attr.repeatCoach10)
					)

					binding.imageCoach.setImageDrawable(typedArray.getDrawable(0))
					typedArray.recycle()

				}

				else -> {

					val typedArray = requireActivity().obtainStyledAttributes(
						intArrayOf(R.attr.repeatCoach30)
					)

					binding.imageCoach.setImageDrawable(typedArray.getDrawable(0))
					typedArray.recycle()

				}

			}

			binding.textResult.text = getString(
				R.string.practice_finish_result
			).format(correctPercentage)

			binding.flatFinishButton.setClickListener {

				exitRequested = true

				closeScreen()

			}

			binding.radioStartAgainButton.setClickListener {

				startPracticeSession()

			}

			activeDaysCount =
				(topicsViewModel.userDataStorage.statistics.value)?.activeDays?.value ?: 0

			// Only the night bits of uiMode are compared, so other mode flags don't affect the
			// animation choice.
			val isDarkMode = requireContext().resources
				?.configuration
				?.uiMode
				?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

			if (isDarkMode) {

				binding.imageLoading.setAnimation("statistic_loading_dark.json")

			} else {

				binding.imageLoading.setAnimation("statistic_loading_light.json")

			}

			binding.imageLoading.playAnimation()

			topicsViewModel.onPracticeSessionCompleted()


		}



	}

	/**
	 * Both paths that call closeScreen set this to true first, which selects the ad-then-pop
	 * branch.
	 */
	private var exitRequested = false

	private fun closeScreen() {

		repo.setLoading(true)

		// Hiding the root keeps the result out of view while the ad displayer runs.
		binding.root.isVisible = false

		// A fresh empty callback swallows back presses while the ad step is pending.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
		}

		if(exitRequested) {

			// The lesson id falls back to 0 when there is no current item.
			repo.adsDisplayer?.invoke(
				AdsPlacementsType.PRACTICE_SESSION_SUCCESS,
				activeDaysCount,
				practiceViewModel.currentItem?.question?.lessonId ?: 0,
				true
			) {

				findNavController().popBackStack()

			}

		} else {

			startPracticeSession()

		}



	}

	private fun startPracticeSession() {

		repo.adsDisplayer?.invoke(
			AdsPlacementsType.PRACTICE_SESSION_SUCCESS,
			activeDaysCount,
			practiceViewModel.currentItem?.question?.lessonId ?: 0,
			true
		) {

			// Runs inside the ad displayer's callback with the self direction from the generated
			// directions class.
			p_2.z(
				this,
				PracticeFinishedFragmentDirections.actionSelf()
			)

		}

	}

	private val binding by viewBinding(
		FragmentPracticeFinishBinding::bind
	)

}
