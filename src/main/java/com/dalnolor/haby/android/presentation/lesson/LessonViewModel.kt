/*
 * Backs the lesson screen. LessonState reads the session's current lesson and orders its theories,
 * and FontSizeStore reads the reader's font size from UserPreferences. The send and transcription
 * methods start coroutines in viewModelScope that call separate helpers of the same names.
 * ratingResult and feedbackResult return the transcription object itself, so observers of any of
 * the three see the same values.
 */
package com.dalnolor.haby.android.presentation.lesson

import androidx.lifecycle.MutableLiveData as h0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import db.FeedbackRemoteSource
import db.LessonProgressUseCase
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalnolor.haby.android.data.networking.model.LessonSchema
import com.dalnolor.haby.android.data.networking.model.LevelFeedbackRequestBody
import com.dalnolor.haby.android.data.networking.model.LevelRatingRequestBody
import app.prefs.UserPreferences

class LessonViewModel(
    val sendLevelRatingUseCase: LessonProgressUseCase,
    val sendLevelFeedbackUseCase: FeedbackRemoteSource,
    val userDataStorage: UserPreferences,
) : BaseViewModel() {

    /** The transcription of the lesson's audio or video, once loaded (null when it could not be read). */
    val transcription = h0_2<String?>()
    val ratingResult get() = transcription
    val feedbackResult get() = transcription

    /** The lesson being read (the session's) and the theories it offers, primary first. */
    inner class LessonState {
        /**
         * Read on every call, so each accessor reflects whatever lesson sessionRepository holds at
         * that moment.
         */
        fun lesson(): LessonSchema = sessionRepository.currentLesson
        val lesson: LessonSchema get() = lesson()
        /**
         * Renames the JVM method, since a fun getLesson() would otherwise clash with the getter
         * generated for the lesson property.
         */
        @JvmName("currentLesson")
        fun getLesson(): LessonSchema = lesson()

        val theories: List<TheoryEntity>
            get() {
                val lesson = lesson()
                // Collects the types whose objects are present, in the order article, audio,
                // video, dialogue. A lesson with none gives an empty list.
                val present = listOfNotNull(
                    lesson.articleObject?.let { TheoryTypesView.TheoryType.ARTICLE },
                    lesson.audioObject?.let { TheoryTypesView.TheoryType.AUDIO },
                    lesson.videoObject?.let { TheoryTypesView.TheoryType.VIDEO },
                    lesson.dialogueObject?.let { TheoryTypesView.TheoryType.DIALOGUE },
                )
                val primary = primaryTheory(lesson)
                // Moves the primary type to the front and keeps the rest in order. For example,
                // article and video present with primary VIDEO gives [VIDEO, ARTICLE], while an
                // absent or UNKNOWN primary leaves the order unchanged. Each TheoryEntity starts
                // not completed.
                return (present.filter { it == primary } + present.filter { it != primary }).map { TheoryEntity(it) }
            }
        val theoryList get() = theories
    }

    /**
     * One LessonState instance, returned by all four accessors below.
     */
    private val state = LessonState()
    fun lessonData() = state
    fun lessonState() = state
    @get:JvmName("currentLessonState")
    val lessonState get() = state
    fun getUiStateRepository() = state

    /** The reader's font size (sp), stored in the preferences; null until the reader picks one. */
    inner class FontSizeStore {
        fun currentFontSize(): Float? = userDataStorage.getFontSize()
        fun savedFontSize(): Float? = currentFontSize()
        val value: Float? get() = currentFontSize()
        val fontSizeChanges: LiveData<Float?> get() = userDataStorage.fontSize
        val liveData get() = fontSizeChanges
        val preferences get() = userDataStorage.preferences
    }

    val fontSizeProvider = FontSizeStore()
    val fontSizeStore get() = fontSizeProvider
    val userPreferences get() = userDataStorage

    fun loadTranscription(url: String, theoryType: TheoryTypesView.TheoryType) = getTranscription(url, theoryType)

    /** Sends the level's rating (POST level-rate); a failure is logged. */
    fun sendLevelRating(rate: LevelRatingRequestBody) {
        // viewModelScope cancels the send if the ViewModel is cleared. The two-argument call
        // resolves to a separate function, not back to this method.
        viewModelScope.launch { sendLevelRating(this@LessonViewModel, rate) }
    }

    /** Sends the level's written feedback (POST level-feedback); a failure is logged. */
    fun sendLevelFeedback(feed: LevelFeedbackRequestBody) {
        viewModelScope.launch { sendLevelFeedback(this@LessonViewModel, feed) }
    }


    fun getTranscription(url: String, theoryType: TheoryTypesView.TheoryType) {
        // Runs on Dispatchers.IO, off the main thread. The three-argument getTranscription is a
        // separate function that takes the type first.
        viewModelScope.launch(Dispatchers.IO) {
            getTranscription(theoryType, this@LessonViewModel, url)
        }
    }

    /**
     * Blocks while it downloads, so it must be called off the main thread. A bad URL or any read
     * error prints the stack trace and returns null.
     */
    fun fetchFeedText(urlString: String): String? {

        var feedStr = ""
        try {
            var stream: InputStream? = null
            var br: BufferedReader? = null

            val conn = URL(urlString).openConnection()
            stream = conn.getInputStream()
            try {
                br = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))
                while (true) {
                    val line = br!!.readLine() ?: break
                    feedStr += line + "\n"
                }
            } finally {
                stream?.close()
            }

            // Trimming drops the newline added after the last line and any outer whitespace. For
            // example, lines "a" and "b" give "a\nb", and an empty body gives an empty string.
            return feedStr.trim()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

}

/** The theory a lesson opens with: its theoryType counts TheoryType's order from 1 (article, video, audio, dialogue). */
fun primaryTheory(lesson: LessonSchema): TheoryTypesView.TheoryType =
    TheoryTypesView.TheoryType.values().getOrNull(lesson.theoryType - 1) ?: TheoryTypesView.TheoryType.UNKNOWN
