/*
 * Holds one question mechanic's state (the loaded question, correct and total counts, start time
 * and failure flags) and turns it into a percent score that is posted as an answer. A screen calls
 * loadQuestion first, which stores questionEntity and marks failure when the mapper returns null;
 * checkCompletion then either posts an error or starts the timer and fires onStarted. sendAnswer
 * launches postAnswer in viewModelScope. postAnswer sends the score to the answer API, or, for a
 * valid single-game answer, to the game API, and then updates the stored game level. Most later
 * members forward to loadQuestion, isAcceptable, sendAnswer or clearSession, or return
 * questionEntity.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.android.data.networking.model.AnswerRequestBody
import com.dalnolor.haby.android.data.networking.model.GamesResponse
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import com.dalnolor.haby.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import db.AnswerRepository
import db.GameRepository
import mapper.EntityMapper
import org.koin.core.component.inject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch


abstract class BaseMechanicsViewModel : BaseViewModel(), MechanicListener {

    /**
     * Gets a null post each time loadQuestion maps a question.
     */
    private val resultEvents = SingleLiveEvent<Unit?>()

    val imagesRepository by inject<MechanicImagesRepository>()
    protected val gameRepository by inject<GameRepository>()
    protected val answerRepository by inject<AnswerRepository>()

    /**
     * Set by loadQuestion; reading it earlier, through any accessor below, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var questionEntity: QuestionEntity

    /**
     * Feeds the integer percent score: 3 correct of 4 gives 3*100/4 = 75.
     */
    var correctCount = 0

    var totalCount = 0

    /**
     * Epoch milliseconds, set by checkCompletion; postAnswer subtracts it from the current time to
     * get the seconds spent.
     */
    var startTime: Long = 0

    var failed = false

    /**
     * Only stops checkCompletion from posting the error a second time; failed alone decides
     * whether the timer starts.
     */
    private var reported = false

    /**
     * Holds the last list passed to sendAnswer; the single-game request sends this field rather
     * than postAnswer's parameter.
     */
    private var answerIds: List<AnswerItemSchema>? = null

    fun loadQuestion(questionEntity: QuestionEntity): Any? {
        this.questionEntity = questionEntity
        val question = EntityMapper.map(questionEntity.question)
        // A question that cannot be mapped marks the view model failed. Each caller reports the
        // error for the null it gets, so a later checkCompletion does not post it again.
        if (question == null) {
            failed = true
            reported = true
            return null
        } else {
            resultEvents.postValue(null)
            return question
        }
    }

    /**
     * A zero total is divided by 1, so the score is 0 instead of an exception; 2 of 3 gives 66,
     * which passes an acceptability of 66 but not 67.
     */
    fun isAcceptable(): Boolean {
        return (correctCount * 100 / (if (totalCount > 0) totalCount else 1)) >= questionEntity.question.acceptability
    }

    /**
     * Other session types store the list but send nothing. Because the launch is in
     * viewModelScope, clearing the view model cancels the request.
     */
    fun sendAnswer(answerIds: List<AnswerItemSchema>? = null, forced: Boolean = false) {
        this.answerIds = answerIds
        when (sessionRepository.sessionType) {
            MechanicsHostViewModel.SessionType.LESSON, MechanicsHostViewModel.SessionType.REPETITION, MechanicsHostViewModel.SessionType.SINGLE -> {
                viewModelScope.launch {
                    postAnswer(forced, answerIds)
                }
            }
            else -> {}
        }
    }

    override fun onEvent(questionEntity: QuestionEntity) {

    }

    /**
     * Call after loadQuestion: time spent is counted from here.
     */
    fun checkCompletion() {
        if (failed) {
            if (!reported) errorEvents.postValue(null)
        } else {
            startTime = System.currentTimeMillis()
            onStarted()
        }
    }

    private suspend fun postAnswer(forced: Boolean, answerIds: List<AnswerItemSchema>?) {
        try {
            // The same percent as isAcceptable, so the value sent is the value tested.
            val correct = correctCount * 100 / (if (totalCount == 0) 1 else totalCount)
            val valid = correct >= questionEntity.question.acceptability
            // Whole seconds, truncated: 12,900 ms gives 12.
            val timeSpent = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            val currentTime = (System.currentTimeMillis() / 1000).toInt()
            // An invalid answer in a SINGLE session matches neither branch and sends nothing.
            if (sessionRepository.sessionType == MechanicsHostViewModel.SessionType.SINGLE && valid) {
                // If the game response or the game description is missing, the call returns
                // without posting any event.
                val response = sessionRepository.gameQuestionResponse ?: return
                val state = sessionRepository.gameDescription ?: return
                // The request carries an empty session id and the stored response's level; forced
                // still clears the accepted flag even though valid is true here.
                val gameResponse = gameRepository.repository.api.sendGameAnswer(
                    response.level,
                    response.question.questionTypeId,
                    AnswerRequestBody(
                        "",
                        response.question.lessonId,
                        response.question.questionId,
                        !forced && valid,
                        correct,
                        currentTime,
                        timeSpent,
                        sessionRepository.sessionType.stringValue,
                        answers = this.answerIds
                    )
                )
                // On the last level (currentLevel 4 of 5 levels), observers get a null event and
                // the new level is not stored.
                if (state.currentLevel >= state.levels - 1) {
                    sessionRepository.gameQuestionEvent.postValue(null)
                    return
                }
                // The new level is written to the description and to the matching paid or free
                // game in the cached list, so these copies agree.
                sessionRepository.gameDescription?.currentLevel = gameResponse.currentLevel
                (sessionRepository.gamesData.value as GamesResponse?)?.paidGames?.firstOrNull { it.id == gameResponse.question.questionTypeId }
                    ?.currentLevel = gameResponse.currentLevel
                (sessionRepository.gamesData.value as GamesResponse?)?.freeGames?.firstOrNull { it.id == gameResponse.question.questionTypeId }
                    ?.currentLevel = gameResponse.currentLevel
                // The response is stored before it is posted, so observers that read the
                // repository see the same value.
                sessionRepository.gameQuestionResponse = gameResponse
                sessionRepository.gameQuestionEvent.postValue(sessionRepository.gameQuestionResponse)
            } else if (sessionRepository.sessionType != MechanicsHostViewModel.SessionType.SINGLE) {
                // Repetition answers use the repetition session id and other sessions use the
                // current lesson's; a missing id becomes an empty string.
                answerRepository.repository.api.sendAnswer(
                    AnswerRequestBody(
                        if (sessionRepository.sessionType == MechanicsHostViewModel.SessionType.REPETITION) sessionRepository.repetitionResponse?.sessionId
                            ?: "" else sessionRepository.currentLesson.sessionId ?: "",
                        questionEntity.question.lessonId,
                        questionEntity.question.questionId,
                        !forced && valid,
                        correct,
                        currentTime,
                        timeSpent,
                        sessionRepository.sessionType.stringValue,
                        answers = answerIds
                    )
                )
            }
        } catch (cancelled: CancellationException) {
            // A cancelled request is dropped without reporting.
        } catch (e: Exception) {
            // Any other failure shows a toast and is logged; in a single game, a null event is
            // posted, as on the last level.
            uiStateRepository.showToast()
            ExceptionLoggerRepository.logException(e)
            if (sessionRepository.sessionType == MechanicsHostViewModel.SessionType.SINGLE) {
                sessionRepository.gameQuestionEvent.postValue(null)
            }
        }
    }

    /** The shown question's state, as the screens read it. */
    fun questionState() = questionEntity
    /**
     * Each of these returns questionEntity, so each throws as it does before loadQuestion.
     */
    fun getQuestionState() = questionEntity
    fun currentQuestion() = questionEntity
    fun mechanicData() = questionEntity
    fun mechanicItem() = questionEntity
    val mechanicData get() = questionEntity

    /** Fires once a question's entity is ready, as [checkCompletion] tells [onStarted]. */
    val questionLoaded = SingleLiveEvent<Unit>()
    /**
     * An override that does not call super leaves questionLoaded unset.
     */
    open fun onStarted() {
        questionLoaded.value = Unit
    }

    /** The failures of loading a question (a question of another type, an image that failed). */
    val errorEvent get() = errorEvents
    /** A question the screen cannot read is reported as an error (null); the host then moves on. */
    val recollectionModel get() = this
    /**
     * Posts the given exception or null, without checking reported.
     */
    fun postEventAndCompetition(error: Exception?) = errorEvents.postValue(error)
    /** The shown question, whose `question` is the schema (ids, type, condition). */
    val mechanic get() = questionEntity


    /** The session the question belongs to (its type, lesson and topic). */
    val hostViewModel get() = sessionRepository
    /**
     * Returns the same object as the hostViewModel property.
     */
    fun hostViewModel() = sessionRepository

    /** The images the session preloaded, by URL. */
    val mechanicImagesRepository get() = imagesRepository
    /**
     * imageCache reads the repository's bitmaps again on each access.
     */
    val imageLoader get() = imagesRepository
    val imageCache get() = imagesRepository.bitmaps
    fun imageCache() = imagesRepository
    fun assetCache() = imagesRepository

    /** The question's entity, mapped by the entity mapper (null, and failed, for a question that does not fit). */
    fun mapQuestion(questionEntity: QuestionEntity) = loadQuestion(questionEntity)
    /**
     * Each forwards to loadQuestion, so each one replaces questionEntity and may mark failure.
     */
    fun mechanicEntity(questionEntity: QuestionEntity) = loadQuestion(questionEntity)
    fun getMechanicEntity(questionEntity: QuestionEntity) = loadQuestion(questionEntity)
    fun parseQuestionEntity(questionEntity: QuestionEntity) = loadQuestion(questionEntity)
    fun mechanicEntityFromQuestion(questionEntity: QuestionEntity) = loadQuestion(questionEntity)
    fun extractMechanic(questionEntity: QuestionEntity) = loadQuestion(questionEntity)
    /**
     * The safe cast gives null both when mapping fails and when the result is not a T; only the
     * first case sets failed.
     */
    inline fun <reified T> extractEntity(questionEntity: QuestionEntity) = loadQuestion(questionEntity) as? T
    inline fun <reified T> convertQuestion(questionEntity: QuestionEntity) = loadQuestion(questionEntity) as? T
    inline fun <reified T> parseEntity(questionEntity: QuestionEntity) = loadQuestion(questionEntity) as? T

    /** Tells the screen that the mechanic's state changed, so it draws it again. */
    fun refresh() = clearSession()
    /**
     * Each of these only calls clearSession.
     */
    fun refreshState() = clearSession()
    fun updateState() = clearSession()
    fun notifyUpdate() = clearSession()
    fun notifyChanged() = clearSession()
    fun notifyStateChanged() = clearSession()
    fun onAnswerChanged() = clearSession()
    fun onAnswersUpdated() = clearSession()
    fun postLiveData() = clearSession()
    fun layoutOptions() = clearSession()

    /** A loaded question's entity is drawn, and its time starts. */
    fun onQuestionLoaded() {
        // clearSession runs before checkCompletion, so the timer starts after it.
        clearSession()
        checkCompletion()
    }
    /**
     * Both are aliases of onQuestionLoaded.
     */
    fun onEntityLoaded() = onQuestionLoaded()
    fun onMechanicReady() = onQuestionLoaded()

    /** Sends the user's answers; forced marks the answer as not accepted whatever the counts say. */
    fun submitAnswers(answers: List<AnswerItemSchema>, forced: Boolean = false) = sendAnswer(answers, forced)
    /**
     * Passes forced = false, so the answer is accepted whenever the percent reaches acceptability.
     */
    fun sendAnswers(answers: List<AnswerItemSchema>) = sendAnswer(answers)

    /** Whether the answer reaches the question's acceptability. */
    fun getAnswerResult() = isAcceptable()
    /**
     * Each returns isAcceptable, recomputed from the counts on every call.
     */
    fun isAnswerCorrect() = isAcceptable()
    fun answerResult() = isAcceptable()
    fun isPassed() = isAcceptable()
    fun getResult() = isAcceptable()
}
