package com.dalnolor.haby.android.presentation.topics

import usecase.GetKeyfactUseCase
import usecase.LessonsUseCases
import usecase.RepetitionUseCases
import usecase.TopicsUseCases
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
import com.dalnolor.haby.android.util.SingleLiveEvent
import suggestion.LessonTopicsUseCase
import kotlinx.coroutines.delay
import java.util.LinkedList

class TopicsViewModel(
    private val repetitionUseCases: RepetitionUseCases,
    private val topicsUseCases: TopicsUseCases,
    private val lessonsUseCases: LessonsUseCases,
    private val getKeyfactUseCase: GetKeyfactUseCase,
    private val getProfileUseCase: AccountFetcher,
    private val sendSuggestedTopicUseCase: LessonTopicsUseCase,
    private val glideManager: ImagePreloader,
    private val backgroundImagesRepository: TopicIconsCache,
    private val userDataStorage: UserPreferences,
) : BaseViewModel() {

    val specificEvent = SingleLiveEvent<Any>()
    val topicEvent = SingleLiveEvent<Any>()

    val selectedTopic = SingleLiveEvent<TopicSchema>()
    val repetitionQuestions = SingleLiveEvent<List<QuestionEntity>>()
    val lessonOpened = SingleLiveEvent<LessonSchema>()
    val purchaseRequired = SingleLiveEvent<Any>()
    val topicsLoaded = SingleLiveEvent<Any>()
    val progressEvent = SingleLiveEvent<Any>()

    private var isLoading = false
    val checklist = SingleLiveEvent<List<UserCheckListItemSchema>>()

    /**
     * Set by setPracticeSessionCompleted and consumed once by updateCurrentTopicProgress.
     */
    var updateProgress: UpdateProgressResponse? = null

    // Publishes the server checklist items whose completion state differs from the locally stored ones
    private suspend fun getUserData() {
        // No checklist is published when there is no local checklist, or when every local item is
        // already completed or carries an action.
        val localChecklist = userDataStorage.checklist.value?.toMutableList()
        val profileSchema = getProfileUseCase.loadAccount()
        if (localChecklist == null) {
            checklist.value = null
            return
        } else if (localChecklist.all { it.isCompleted || it.action != null }) {
            checklist.value = null
            return
        }

        // Keeps only server items whose id matches a local item and whose completion state
        // differs. A null profile leaves this empty, which publishes null.
        val updatedChecklistItems = localChecklist.mapNotNull { localChecklistItem ->
            profileSchema?.checklist?.firstOrNull { localChecklistItem.id == it.id && localChecklistItem.isCompleted != it.isCompleted }
        }

        if (updatedChecklistItems.isNotEmpty()) {
            checklist.value = LinkedList(updatedChecklistItems)
        } else {
            checklist.value = null
        }
    }

    fun openTopicById(id: Int) {
        uiStateRepository.loadingState.value = LoadingState(true, true)
        runAsync({
            val topicsResponse = topicsUseCases.getTopicById.invoke(id)
                .handle(uiStateRepository.showErrorLiveData) ?: return@runAsync

            cacheTopic(topicsResponse.topic)
            // Inactive topics are only cached, never selected.
            if (topicsResponse.topic.state.isActive) {
                selectTopic(topicsResponse.topic, true)
            }
        }, false)
    }

    /**
     * Runs only while topicsLoading is not false. Posting false right after marks a fetch as
     * started, so later calls return early.
     */
    private fun fetchTopics(loadTypes: List<TopicType>, showLoading: Boolean) {
        if (userRepository.topicsLoading.value == false) {
            return
        }

        userRepository.topicsLoading.postValue(false)

        // True only when every TopicType is requested, as loadAllTopics does. Only then is the
        // topic count refetched.
        val loadAll = loadTypes.size == TopicType.values().size
        // Filled by the first request and read by the second one
        var offset = 0L
        var count = 0L

        runAsync({
            if (loadAll) {
                userRepository.topicCountLiveData.value =
                    topicsUseCases.getTopicsCount.invoke().blockingLast().data.handle()
            }

            if (userRepository.topicCountLiveData.value != null) {
                offset = userRepository.allTopics().toLong()
                count = userRepository.topicCountLiveData.value!!.count.toLong()
            }
        }, showLoading)
        runAsync({
            // With 20 topics cached and a count of 50, the next page is requested. With 50 of 50
            // the request is skipped unless loadAll is set.
            if (offset < count || loadAll) {
                val params = if (loadAll) {
                    TopicsLoadParamsEntity(
                        loadTypes,
                        userRepository.allTopics() == 0
                    )
                } else {
                    TopicsLoadParamsEntity(loadTypes, false)
                }
                val topicsResponse = topicsUseCases.getTopics.invoke(params)
                    .handle(uiStateRepository.showErrorLiveData)

                if (topicsResponse != null) {
                    topicsResponse.topics.forEach { cacheTopic(it) }
                    userRepository.fetchCurrentTopic()
                    topicsLoaded.postValue(topicsResponse)
                }
            }
        }, showLoading)
    }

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

    fun isTopicTypeEnabled(type: TopicType): Boolean {
        return when (type) {
            SPECIAL -> userRepository.specialEnabled
            RECENT -> userRepository.recentEnabled
            COMPLETED -> userRepository.completedEnabled
            OTHER -> userRepository.otherEnabled
        }
    }

    private fun cacheTopic(topicSchema: TopicSchema) {
        // Both branches store the topic under its id, replacing any cached entry. topicsUpdate is
        // set in either case.
        if (userRepository.topicCache[topicSchema.id] != null) {
            userRepository.topicCache[topicSchema.id] = topicSchema
        } else {
            userRepository.topicCache[topicSchema.id] = topicSchema
        }
        userRepository.topicsUpdate.value = Pair(true, false)
    }

    fun startRepetitionSession(practiceSessionEntity: RepetitionResponse) {
        // The limit falls back to 3 when no remote config is available or reading it throws.
        val repetitionDailyLimit = try {
            val config: FirebaseRemoteConfig? = userDataStorage.lazyDependency.value.remoteConfig()
            if (config != null) {
                config["repetition_daily_limit"].asLong().toInt()
            } else {
                3
            }
        } catch (e: Exception) {
            3
        }

        // With 3 completed, 5 available and a limit of 3, this returns and no questions are
        // published.
        if (practiceSessionEntity.completed >= practiceSessionEntity.available || practiceSessionEntity.completed >= repetitionDailyLimit) {
            return
        }

        val questions = practiceSessionEntity.questions.map {
            QuestionEntity(it.question, false, it.hint)
        }

        taskRepository.sessionType = MechanicsHostViewModel.SessionType.REPETITION
        repetitionQuestions.value = questions
    }

    fun selectTopic(topic: TopicSchema, showLoading: Boolean) {
        taskRepository.openedTopic = topic

        if (showLoading) {
            uiStateRepository.loadingState.value = LoadingState(true, true)
        }
        selectedTopic.value = topic
    }

    fun openLesson(lessonPreviewSchema: LessonPreview?) {
        uiStateRepository.setLoading(false)
        taskRepository.sessionLessonPreviewSchema = lessonPreviewSchema

        // A null preview still clears sessionLessonPreviewSchema above before the UI state is
        // reset.
        if (lessonPreviewSchema == null) {
            uiStateRepository.resetState()
            return
        }

        // Order matters: a purchase opens any lesson. Otherwise ABLE_TO_PURCHASE needs pro, and
        // LOCKED reuses the stored sessionLessonSchema without a request.
        if (taskRepository.purchaseState.isPurchased) {
            openLessonById(lessonPreviewSchema.lessonId)
        } else if (lessonPreviewSchema.state == LessonState.ABLE_TO_PURCHASE.stringValue) {
            if (userDataStorage.isPro()) {
                openLessonById(lessonPreviewSchema.lessonId)
            } else {
                purchaseRequired.value = null
            }
        } else {
            if (lessonPreviewSchema.state == LessonState.LOCKED.stringValue) {
                lessonOpened.value = taskRepository.sessionLessonSchema
            } else {
                openLessonById(lessonPreviewSchema.lessonId)
            }
        }
    }

    fun openSpecificLesson(specificLessonRequestEntity: SpecificLessonRequestEntity) {
        taskRepository.sessionType = MechanicsHostViewModel.SessionType.SPECIFIC
        runAsync({
            delay(500)
            val plan = lessonsUseCases.openSpecificLesson(specificLessonRequestEntity).handle(uiStateRepository.showErrorLiveData)
                ?: return@runAsync

            userRepository.recommendedTitle.value = plan.recommendedTitle
            userRepository.recommendedSubtitle.value = plan.recommendedSubtitle
            userRepository.lessonCategory.value = plan.lessonCategory
            userRepository.nextLesson.value = plan.nextPlan
            userRepository.userDataLoadingLiveData.value =true

            val topic = plan.topic
            taskRepository.openedTopic = topic
            taskRepository.sessionTopicCurrent = false
            taskRepository.sessionLessonSchema = plan

            userRepository.topicCache[topic.id] = topic
            selectTopic(topic, true)
            topicEvent.postValue(null)

            // A null state matches neither ABLE_TO_PURCHASE nor LOCKED, so openLesson always ends
            // in openLessonById for this preview.
            val lessonPreview = LessonPreview(plan.id, "title", plan.images, null, false)
            openLesson(lessonPreview)
        }, true)
    }

    fun loadAllTopics(showLoading: Boolean) {
        userRepository.resetTopics()
        // Read by sandSuggestedTopic to choose between showing loading and posting suggestTopic.
        isLoading = true
        fetchTopics(listOf(RECENT, SPECIAL, COMPLETED, OTHER), showLoading)
    }

    fun sandSuggestedTopic(message: String) {
        runAsync({
            sendSuggestedTopicUseCase.invoke(message).handle(uiStateRepository.showErrorLiveData)

            // Reached whether or not sending failed, since the handled result is ignored.
            if (isLoading) {
                uiStateRepository.setLoading(true)
            } else {
                userRepository.suggestTopic.postValue(null)
            }
        }, true)
    }

    fun setPracticeSessionCompleted() {
        runAsync({
            updateProgress = repetitionUseCases.setPracticeSessionCompleted()
                .handle(uiStateRepository.showErrorLiveData) ?: return@runAsync
            // A response without overall progress sets the current topic's progress to 0.
            userRepository.currentTopic?.progress = updateProgress?.overallProgress ?: 0f
        }, false)
    }

    fun updateCurrentTopicProgress() {
        runAsync({
            progressEvent.postValue(null)

            // Without a stored response, a zero-progress response is applied. Clearing afterwards
            // keeps the same result from being applied twice.
            userRepository.updateCurrentTopicProgress(updateProgress ?: UpdateProgressResponse(0, null, null))

            updateProgress = null
        }, false)
    }

    private fun openLessonById(lessonId: Int) {
        runAsync({
            val lessonPlan = lessonsUseCases.openLesson(lessonId)
                .handle(uiStateRepository.showErrorLiveData) ?: return@runAsync

            userRepository.recommendedTitle.value = lessonPlan.recommendedTitle
            userRepository.recommendedSubtitle.value = lessonPlan.recommendedSubtitle
            userRepository.lessonCategory.value = lessonPlan.lessonCategory
            userRepository.nextLesson.value = lessonPlan.nextPlan
            userRepository.userDataLoadingLiveData.value =true

            taskRepository.sessionLessonSchema = lessonPlan
            taskRepository.studyReview = lessonPlan.studyReview
            lessonOpened.postValue(lessonPlan)
        }, false)
    }
}
