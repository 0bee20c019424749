/*
 * Backs the topics screens. Its methods read and write the user, session and UI-state repositories
 * it inherits and report results through one-shot SingleLiveEvent fields that the screens observe.
 * Most public methods wrap a suspend helper in runAsync, with a flag for the loading indicator.
 * Opening a lesson takes two calls in order: selectTopic stores the current topic, then openLesson
 * uses that topic and the preview's state to request the lesson, reuse the stored one or ask for a
 * purchase. Practice sessions start from a repetition response and end through
 * setPracticeSessionCompleted.
 */
package com.dalnolor.haby.android.presentation.topics

import usecase.GetKeyfactUseCase
import content.LessonsUseCases
import content.RepetitionUseCases
import content.TopicsUseCases
import app.account.AccountFetcher
import app.prefs.UserPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.android.data.networking.model.LessonPreview
import com.dalnolor.haby.android.data.networking.model.LessonSchema
import com.dalnolor.haby.android.data.networking.model.LessonState
import com.dalnolor.haby.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.networking.model.UpdateProgressResponse
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.data.repository.LoadingState
import com.dalnolor.haby.android.data.repository.SpecificLessonRequestEntity
import com.dalnolor.haby.android.data.repository.TopicIconsCache
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType.COMPLETED
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType.OTHER
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType.RECENT
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType.SPECIAL
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import com.dalnolor.haby.android.util.ImagePreloader
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import org.koin.core.component.get
import com.dalnolor.haby.android.util.SingleLiveEvent
import db.LessonTopicsUseCase
import kotlinx.coroutines.delay
import java.util.LinkedList
import kotlin.jvm.internal.Ref

/**
 * Dependencies arrive through the constructor, except remote config, which startRepetitionSession
 * fetches with Koin's get when it runs.
 */
class TopicsViewModel(
    val repetitionUseCases: RepetitionUseCases,
    val topicsUseCases: TopicsUseCases,
    val lessonsUseCases: LessonsUseCases,
    val getKeyfactUseCase: GetKeyfactUseCase,
    private val getProfileUseCase: AccountFetcher,
    val sendSuggestedTopicUseCase: LessonTopicsUseCase,
    val glideManager: ImagePreloader,
    val backgroundImagesRepository: TopicIconsCache,
    val userDataStorage: UserPreferences,
) : BaseViewModel() {

    val specificEvent = SingleLiveEvent<Any>()
    val topicEvent = SingleLiveEvent<Any>()

    val selectedTopic = SingleLiveEvent<TopicSchema>()
    val repetitionQuestions = SingleLiveEvent<List<QuestionEntity>>()
    val lessonOpened = SingleLiveEvent<LessonSchema>()
    val purchaseRequired = SingleLiveEvent<Any>()
    val topicsLoaded = SingleLiveEvent<Any>()
    val progressEvent = SingleLiveEvent<Any>()

    /**
     * Only loadAllTopics sets this, to true. sendSuggestedTopic reads it.
     */
    var isLoading = false
    val checklist = SingleLiveEvent<List<UserCheckListItemSchema>>()
    val topicSuggested = SingleLiveEvent<Any?>()
    val lessonOpenError = SingleLiveEvent<Exception>()
    val repetitionWasRequestedEvent = SingleLiveEvent<Any?>()

    /** The state the tabs read under their names: the topic lists, the session, the preferences. */
    val recentTopicsPosition get() = userRepository
    val userConfig get() = sessionRepository
    val preferences get() = userDataStorage
    val errorLiveData get() = errorEvents
    val topicSchema get() = selectedTopic
    val topicsEvents get() = topicEvent
    fun getTopicsState() = userRepository

    /**
     * updateCurrentTopicProgress resets this to null after its write has finished.
     */
    var updateProgress: UpdateProgressResponse? = null

    // Publishes the server checklist items whose completion state differs from the locally stored ones
    suspend fun getUserData() {
        // Works on a mutable copy of the stored checklist, so the stored value is not changed
        // here.
        val localChecklist = userDataStorage.checklist.value?.toMutableList()
        val profileSchema = getProfileUseCase.loadAccount()
        // Nothing is published when no checklist is stored, or when every stored item is already
        // completed or carries an action.
        if (localChecklist == null) {
            checklist.value = null
            return
        } else if (localChecklist.all { it.isCompleted || it.action != null }) {
            checklist.value = null
            return
        }

        // Keeps the server's version of each local item whose completion flag changed. For
        // example, local id 5 with isCompleted false and server id 5 with isCompleted true gives
        // the server item. Items missing on the server or left unchanged are dropped. A null
        // profile or checklist gives an empty result.
        val updatedChecklistItems = localChecklist.mapNotNull { localChecklistItem ->
            profileSchema?.checklist?.firstOrNull { localChecklistItem.id == it.id && localChecklistItem.isCompleted != it.isCompleted }
        }

        if (updatedChecklistItems.isNotEmpty()) {
            checklist.value = LinkedList(updatedChecklistItems)
            // Their toasts, one after another, over whatever screen is open.
            uiStateRepository.checklistItemCompletedEvent.value = LinkedList(updatedChecklistItems)
        } else {
            checklist.value = null
        }
    }

    fun openTopicById(id: Int) {
        // Shows the loading state itself before the request and passes false to runAsync, so the
        // loading is not requested twice.
        uiStateRepository.loadingState.value = LoadingState(true, true)
        runAsync({
            openTopicByIdAsync(id, true)
        }, false)
    }

    fun fetchTopics(loadTypes: List<TopicType>, showLoading: Boolean) {
        // The topics and the practice progress load side by side, each told the other's duration.
        val topicsTime = Ref.LongRef()
        val repetitionTime = Ref.LongRef()
        runAsync({
            fetchTopicsList(loadTypes, false, topicsTime, repetitionTime)
        }, showLoading)
        runAsync({
            // The first argument is true only when every TopicType is requested. loadAllTopics
            // asks for all 4 of 4 types.
            loadPracticeProgress(loadTypes.size == TopicType.values().size, repetitionTime, topicsTime)
        }, showLoading)
    }

    /**
     * Returns the repository's list for the given type. Each enum value has its own branch, so the
     * when needs no else.
     */
    fun getTopicsByType(type: TopicType): ArrayList<TopicSchema> {
        return when (type) {
            SPECIAL -> userRepository.specialTopics()
            RECENT -> userRepository.recentTopics()
            COMPLETED -> userRepository.completedTopics()
            OTHER -> userRepository.otherTopics()
        }
    }

    fun getUserDataAsync() {
        runAsync({
            getUserData()
        }, false)
    }

    /**
     * Reports whether the repository has loaded the list for that type.
     */
    fun isTopicTypeEnabled(type: TopicType): Boolean {
        return when (type) {
            SPECIAL -> userRepository.specialLoaded
            RECENT -> userRepository.recentLoaded
            COMPLETED -> userRepository.completedLoaded
            OTHER -> userRepository.otherLoaded
        }
    }

    /**
     * Stores the topic under its id, replacing any earlier entry, and then posts Pair(true, false)
     * to the repository's topics LiveData.
     */
    fun cacheTopic(topicSchema: TopicSchema) {
        if (userRepository.topicsById[topicSchema.id] != null) {
            userRepository.topicsById[topicSchema.id] = topicSchema
        } else {
            userRepository.topicsById[topicSchema.id] = topicSchema
        }
        userRepository.topicsLiveData.value = Pair(true, false)
    }

    fun startRepetitionSession(practiceSessionEntity: RepetitionResponse) {
        // The daily limit comes from the repetition_daily_limit remote-config key. It falls back
        // to 3 when the holder has no config or reading the key throws.
        val repetitionDailyLimit = try {
            val config: FirebaseRemoteConfig? = get<RemoteConfigHolder>().remoteConfig
            if (config != null) {
                config["repetition_daily_limit"].asLong().toInt()
            } else {
                3
            }
        } catch (e: Exception) {
            3
        }

        // Nothing is posted once the day's sessions are used up. For example, completed 3 with
        // available 5 and limit 3 returns, and so does completed 2 with available 2. Completed 1,
        // available 5, limit 3 goes on.
        if (practiceSessionEntity.completed >= practiceSessionEntity.available || practiceSessionEntity.completed >= repetitionDailyLimit) {
            return
        }

        val questions = practiceSessionEntity.questions.map {
            QuestionEntity(it.question, false, it.hint)
        }

        // The session type is set before the questions are posted, so an observer that reacts to
        // the questions already sees REPETITION.
        sessionRepository.sessionType = MechanicsHostViewModel.SessionType.REPETITION
        repetitionQuestions.value = questions
    }

    fun selectTopic(topic: TopicSchema, showLoading: Boolean) {
        // openLesson reads this topic's isPurchased flag, so selectTopic must run first.
        sessionRepository.currentTopic = topic

        if (showLoading) {
            uiStateRepository.loadingState.value = LoadingState(true, true)
        }
        selectedTopic.value = topic
    }

    fun openLesson(lessonPreviewSchema: LessonPreview?) {
        // Any loading shown by selectTopic is hidden first, whichever branch follows, including
        // the null case.
        uiStateRepository.hideLoading()
        sessionRepository.lessonPreview = lessonPreviewSchema

        // A null preview still clears lessonPreview above.
        if (lessonPreviewSchema == null) {
            return
        }

        // Order matters: a purchased topic opens any lesson. Otherwise ABLE_TO_PURCHASE needs pro,
        // and LOCKED reuses the stored lesson without a request.
        if (sessionRepository.currentTopic.isPurchased) {
            openLessonById(lessonPreviewSchema.lessonId)
        } else if (lessonPreviewSchema.state == LessonState.ABLE_TO_PURCHASE.stringValue) {
            // A pro user gets an ABLE_TO_PURCHASE lesson without being asked to buy. Everyone else
            // gets purchaseRequired.
            if (userDataStorage.isPro()) {
                openLessonById(lessonPreviewSchema.lessonId)
            } else {
                purchaseRequired.value = null
            }
        } else {
            if (lessonPreviewSchema.state == LessonState.LOCKED.stringValue) {
                lessonOpened.value = sessionRepository.currentLesson
            } else {
                openLessonById(lessonPreviewSchema.lessonId)
            }
        }
    }

    fun openSpecificLesson(specificLessonRequestEntity: SpecificLessonRequestEntity) {
        // The session type is set right away, before the delayed request starts.
        sessionRepository.sessionType = MechanicsHostViewModel.SessionType.SPECIFIC
        runAsync({
            // Waits 500 ms before the request, while runAsync has been asked to show loading.
            delay(500)
            openSpecificLessonAsync(specificLessonRequestEntity)
        }, true)
    }

    fun loadAllTopics(showLoading: Boolean) {
        // Resets the repository's lists before all four types are fetched again.
        userRepository.reset()
        // Read by sendSuggestedTopic to choose between showing loading and posting topicSuggested.
        isLoading = true
        // Passing every type means fetchTopics also loads practice progress as a full load.
        fetchTopics(listOf(RECENT, SPECIAL, COMPLETED, OTHER), showLoading)
    }

    fun sendSuggestedTopic(message: String) {
        runAsync({
            sendSuggestedTopicAsync(message)

            // Reached only when sending succeeded.
            if (isLoading) {
                // A suggestion sent during a full reload hands the result over to the loading
                // state. Otherwise topicSuggested tells the screen directly.
                uiStateRepository.showLoading(false)
            } else {
                topicSuggested.postValue(null)
            }
        }, true)
    }

    fun setPracticeSessionCompleted() {
        runAsync({
            setPracticeSessionCompletedAsync()
            // The finish screen waits for this: the written session says whether another is left today.
            repetitionWasRequestedEvent.value = null
        }, false)
    }

    /**
     * An alias with the same behaviour, for callers using the event-style name.
     */
    fun onPracticeSessionCompleted() = setPracticeSessionCompleted()

    fun updateCurrentTopicProgress() {
        runAsync({
            // This fires when the coroutine starts, before the progress write, not after it.
            progressEvent.postValue(null)

            // The written progress is applied once; clearing afterwards keeps it from being
            // applied twice.
            updateCurrentTopicProgressAsync()

            updateProgress = null
        }, false)
    }

    private fun openLessonById(lessonId: Int) {
        // Passes false to runAsync, so no loading is shown while the lesson loads, because
        // openLesson has already hidden it.
        runAsync({
            openLessonByIdAsync(lessonId)
        }, false)
    }

    /** Pull to refresh: the lists from the start, and the learner's checklist. */
    fun refreshAllTopics() {
        // Reloads without the loading indicator, since pull to refresh shows its own.
        loadAllTopics(false)
        refreshUserData()
    }

    /**
     * The same work as getUserDataAsync, under the name the refresh path uses.
     */
    fun refreshUserData() = getUserDataAsync()

    /** The discover lists' topic card: opens the topic's preview. */
    fun onTopicClick(topic: TopicSchema, showLoading: Boolean) = runAsync({ openTopicByIdAsync(topic.id, showLoading) }, false)

    /** The checklist card: the learner's checklist as the server has it now. */
    fun fetchChecklistState() = getUserDataAsync()

    /** The random key fact screen: a random key fact, or the one of the given id. */
    fun getRandomTopicKeyfact(id: Int?) = runAsync({ loadRandomTopicKeyfact(id) })
}
