package com.dalnolor.haby.android.presentation.mechanics

import com.facebook.appevents.cloudbridge.y
import com.google.android.play.core.assetpacks.u0_2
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

abstract class BaseMechanicsViewModel : BaseViewModel(), MechanicListener {

    private val resultEvents = SingleLiveEvent<Unit?>()

    val imagesRepository by inject<MechanicImagesRepository>()
    protected val gameRepository by inject<GameRepository>()
    protected val answerRepository by inject<AnswerRepository>()

    lateinit var questionEntity: QuestionEntity

    var correctCount = 0

    var totalCount = 0

    var startTime: Long = 0

    var failed = false

    private var reported = false

    private var answerIds: List<Int>? = null

    /**
     * Stores the entity before mapping, so questionEntity is set even when mapping fails.
     */
    fun loadQuestion(questionEntity: QuestionEntity): Any? {
        this.questionEntity = questionEntity
        val question = EntityMapper.map(questionEntity.question)
        // A question that cannot be mapped marks the view model failed, so a later checkCompletion
        // reports an error instead of starting.
        if (question == null) {
            failed = true
            reported = true
            errorEvents.k(null)
            return null
        } else {
            resultEvents.k(null)
            return question
        }
    }

    fun isAcceptable(): Boolean {
        // Integer percentage, truncated: 7 of 9 gives 700 / 9 = 77, so an acceptability of 78
        // fails. With no attempts the divisor is 1, giving 0.
        return (correctCount * 100 / (if (totalCount > 0) totalCount else 1)) >= questionEntity.question.acceptability
    }

    fun sendAnswer(answerIds: List<Int>? = null, forced: Boolean = false) {
        // Kept in the field because the single-game request reads this.answerIds, not the
        // parameter.
        this.answerIds = answerIds
        when (sessionRepository.session) {
            // Any other session type sends nothing.
            MechanicsHostViewModel.SessionType.LESSON, MechanicsHostViewModel.SessionType.REPETITION, MechanicsHostViewModel.SessionType.SINGLE -> {
                u0_2.o(this).y(launchContext) {
                    postAnswer(forced, answerIds)
                }
            }
            else -> {}
        }
    }

    override fun onQuestion(questionEntity: QuestionEntity) {

    }

    fun checkCompletion() {
        if (failed) {
            errorEvents.k(null)
        } else {
            // Start of the timer that postAnswer turns into timeSpent.
            startTime = System.currentTimeMillis()
            onStarted()
        }
    }

    private suspend fun postAnswer(forced: Boolean, answerIds: List<Int>?) {
        try {
            // Must match isAcceptable, which uses the same formula.
            val correct = correctCount * 100 / (if (totalCount == 0) 1 else totalCount)
            val valid = correct >= questionEntity.question.acceptability
            // Whole seconds, truncated: 1999 ms counts as 1.
            val timeSpent = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            val currentTime = (System.currentTimeMillis() / 1000).toInt()
            // In a single game, only an acceptable answer is sent; otherwise nothing happens.
            if (sessionRepository.session == MechanicsHostViewModel.SessionType.SINGLE && valid) {
                // Without the cached question or description, the answer is dropped silently.
                val response = sessionRepository.gameQuestion ?: return
                val state = sessionRepository.gameDescription ?: return
                val gameResponse = gameRepository.sendGameAnswer(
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
                        sessionRepository.session.stringValue,
                        answerIds = this.answerIds
                    )
                )
                // Uses the state from before the request: with 5 levels, level index 4 is the
                // last, so no next question is stored.
                if (state.currentLevel >= state.levels - 1) {
                    sessionRepository.gameQuestionEvent.k(null)
                    return
                }
                // The new level is copied into the description and both cached game lists, so they
                // all match the response.
                sessionRepository.gameDescription?.currentLevel = gameResponse.currentLevel
                (sessionRepository.games.d() as GamesResponse?)?.paidGames?.firstOrNull { it.id == gameResponse.question.questionTypeId }
                    ?.currentLevel = gameResponse.currentLevel
                (sessionRepository.games.d() as GamesResponse?)?.freeGames?.firstOrNull { it.id == gameResponse.question.questionTypeId }
                    ?.currentLevel = gameResponse.currentLevel
                sessionRepository.gameQuestion = gameResponse
                sessionRepository.gameQuestionEvent.k(sessionRepository.gameQuestion)
            } else if (sessionRepository.session != MechanicsHostViewModel.SessionType.SINGLE) {
                answerRepository.sendAnswer(
                    AnswerRequestBody(
                        if (sessionRepository.session == MechanicsHostViewModel.SessionType.REPETITION) sessionRepository.repetitionResponse?.sessionId
                            ?: "" else sessionRepository.lessonResponse().sessionId ?: "",
                        questionEntity.question.lessonId,
                        questionEntity.question.questionId,
                        !forced && valid,
                        correct,
                        currentTime,
                        timeSpent,
                        sessionRepository.session.stringValue,
                        answerIds = answerIds
                    )
                )
            }
        } catch (cancelled: CancellationException) {
            // A cancelled request is dropped without reporting.
        } catch (e: Exception) {
            uiStateRepository.onError()
            ExceptionLoggerRepository.logException(e)
            // Single games get the same null as when the last level is finished.
            if (sessionRepository.session == MechanicsHostViewModel.SessionType.SINGLE) {
                sessionRepository.gameQuestionEvent.k(null)
            }
        }
    }
}
