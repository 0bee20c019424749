package com.dalnolor.haby.android.data.repository

import androidx.lifecycle.MutableLiveData as h0_2
import com.dalnolor.haby.android.data.networking.model.GameDescriptionSchema
import com.dalnolor.haby.android.data.networking.model.GameQuestionResponse
import com.dalnolor.haby.android.data.networking.model.GamesResponse
import com.dalnolor.haby.android.data.networking.model.LessonPreview
import com.dalnolor.haby.android.data.networking.model.LessonSchema
import com.dalnolor.haby.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel.SessionType
import com.dalnolor.haby.android.util.SingleLiveEvent

class SessionRepository {
	/**
	 * Reading either lateinit property before it is assigned throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var currentLesson: LessonSchema
	lateinit var currentTopic: TopicSchema
	/**
	 * Nullable fields start empty; TopicsRuntimeRepository.reset() nulls repetitionResponse again.
	 */
	var repetitionResponse: RepetitionResponse? = null
	var gameQuestionResponse: GameQuestionResponse? = null
	var lessonPreview: LessonPreview? = null
	var gameDescription: GameDescriptionSchema? = null

	/**
	 * Untyped lists, so elements must be cast when read.
	 */
	val items = ArrayList<Any>()
	val queue = ArrayList<Any>()

	/**
	 * New sessions default to LESSON until changed.
	 */
	var sessionType = SessionType.LESSON
	val sessionEvent = SingleLiveEvent<Any>()
	val resultEvent = SingleLiveEvent<Any>()
	val liveData = h0_2<Any>()

	/** The question on show, while one is. */
	var currentQuestion: Any? = null

	/** Posted when repetitionResponse is loaded anew. */
	val repetitionUpdated = h0_2<Unit?>()

	/** The topic of the lesson played last, if any. */
	fun lastPlayedTopic(): TopicSchema? = if (::currentTopic.isInitialized) currentTopic else null

	/** The games list of the games tab, kept while the app runs. */
	val gamesData = h0_2<GamesResponse>()
	/** The session's questions (the lesson's) as the mechanics host reads them, and the game it plays. */
	val sessionResponse get() = currentLesson
	val gameMetadata get() = gameQuestionResponse
	val gameQuestionEvent = SingleLiveEvent<GameQuestionResponse?>()
	/** Posted when the session's progress changes; nothing posts it yet. */
	val progressState = h0_2<Any?>()
}
