package com.dalnolor.haby.android.presentation.lesson.finished

import com.dalnolor.haby.android.data.networking.model.LessonPreview
import com.dalnolor.haby.android.data.networking.model.LessonState
import com.dalnolor.haby.android.data.networking.model.getCurrentLesson
import com.dalnolor.haby.android.data.networking.model.getNextLesson
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import kotlinx.coroutines.Job
import app.prefs.UserPreferences
import app.account.AccountLocator as ModifySavedKeyfactsUseCase
import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import kotlinx.coroutines.launch

class FinishedLessonViewModel(
    val modifySavedKeyfactsUseCase: ModifySavedKeyfactsUseCase,
    val userDataStorage: UserPreferences
) : BaseViewModel() {

    var isProcessing = false
    var job: Job? = null

    /**
     * Read once at construction; falls back to 0 when statistics, or its active-days value, is
     * still null.
     */
    val activeDays = userDataStorage.statistics.value?.activeDays?.value ?: 0
    /**
     * Copies are taken on first use (the screen reads them at once), unlike getNextOrCurrentLesson, which reads
     * sessionRepository each time it is called.
     */
    val topic by lazy { sessionRepository.currentTopic.copy() }
    val lesson by lazy { sessionRepository.currentLesson.copy() }

    // Next lesson when the previewed one is completed, otherwise the topic's current lesson.
    fun getNextOrCurrentLesson(): LessonPreview? =
            if (sessionRepository.lessonPreview?.state == LessonState.COMPLETED.stringValue) {
                sessionRepository.currentTopic
                        .getNextLesson(sessionRepository.lessonPreview)
            } else {
                sessionRepository.currentTopic
                        .getCurrentLesson()
            }

    /** The lesson after this one, as the continue button opens it. */
    fun nextLessonPreview(): LessonPreview? = getNextOrCurrentLesson()

    /** Where this lesson stands: the preview it was opened from (with its state then). */
    inner class TopicProgress {
        val currentLessonPreview: LessonPreview? get() = sessionRepository.lessonPreview
    }

    fun topicProgress() = TopicProgress()

    /** The active days before this lesson: the streak popup shows when the lesson raised them. */
    val lessonIndex: Int
        get() = activeDays

    val globalEventsRepository get() = uiStateRepository

    /** Whether the first topic's discover screen is still due (null once it has been seen). */
    fun isFirstDiscover(): Boolean? =
        if (userDataStorage.preferences.getBoolean(FIRST_DISCOVER_KEY, false)) null else true

    /** Whether the discover tab shows on home, and whether the learner hid it. */
    var discoverVisible: Boolean
        get() = userDataStorage.preferences.getBoolean("38.the.app.discover.visible", true)
        set(value) = userDataStorage.preferences.edit().putBoolean("38.the.app.discover.visible", value).apply()
    val discoverHidden: Boolean
        get() = userDataStorage.preferences.getBoolean("38.the.app.discover.hidden", false)

    /** The statistics changed by a finished lesson; null keeps the last known ones until home fetches them anew. */
    fun updateStatistics(statistics: StatisticsSchema?) {
        statistics?.let { userDataStorage.statistics.postValue(it) }
    }

    /**
     * Saves and unsaves the lesson's key facts as marked in keyfacts: after a short wait the changes since the last
     * run go out together (POST modify-saved-key-facts, SaveKeyfactJob); a newer call replaces a pending one.
     */
    fun saveKeyfacts(keyfacts: List<KeyFactSchema>) {
        job?.cancel()
        job = viewModelScope.launch { SaveKeyfactJob(ArrayList(keyfacts.map { it.copy() }), this@FinishedLessonViewModel).run() }
    }

    companion object {
        const val FIRST_DISCOVER_KEY = "38.the.app.first.discover"
    }
}

/** The lesson screens' view model under the name the finish screen's helpers use. */
typealias LessonFinishedViewModel = FinishedLessonViewModel

/** Saves and unsaves key facts (POST modify-saved-key-facts) through the account's API. */
suspend operator fun ModifySavedKeyfactsUseCase.invoke(schema: ModifyKeyfactsSchema) =
    (accountRepository as AccountRepositoryImpl).accountApi.modifySavedKeyfacts(schema)
