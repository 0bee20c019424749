/*
 * Runs one lesson's list of mechanic questions from start to finish. startMechanics fills a queue
 * of raw schemas. preloadImages and prepareNextQuestion then call each other, one schema at a
 * time: the images for the head schema are requested through MechanicImagesRepository, and its
 * callback checks that schema and moves it, wrapped as a QuestionEntity, into a second queue of
 * ready items. trackAnswer and skipQuestion end the shown item and call advanceQueue, which either
 * shows the next ready item or waits with the loading state until preparation supplies one. Items
 * answered unacceptably are marked repeating and appended, so they come back later. The screen
 * learns of new questions, dropped questions and the end through SingleLiveEvent fields.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.annotation.StringRes
import com.bumptech.glide.Priority
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.mapper.MechanicParseException
import com.dalnolor.haby.android.data.mechanics.mapper.MechanicTypes
import com.dalnolor.haby.android.data.mechanics.model.AppearingCaptureMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.CaptchaMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.CountHabyMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.FallingCaptureMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.FifteenPuzzlesMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageBinsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageGapsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageOrderMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageTextGapsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.RoamingCaptureMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.SentenceGapsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.TinderMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.TriviaMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.WordSearchMechanicEntity
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import com.dalnolor.haby.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.presentation.custom.MechanicResultBarConfig
import com.dalnolor.haby.android.presentation.mechanics.sentence_gap.SentenceGapViewModel.SentenceGapItemStates
import com.dalnolor.haby.android.util.SingleLiveEvent
import db.SendReportUseCase
import app.prefs.UserPreferences
import content.RepetitionUseCases
import mapper.EntityMapper
import io.grpc.internal.l_2
import java.util.LinkedList
import kotlin.math.ceil

/**
 * Open base view model that holds the question queues, counters and screen callbacks shared by the
 * mechanic screens.
 */
open class MechanicsViewModel(
        val repetitionUseCases: RepetitionUseCases,
        val sendReportUseCase: SendReportUseCase,
        val mechanicImagesRepository: MechanicImagesRepository,
        val userDataStorage: UserPreferences
) : BaseViewModel() {

    /**
     * Receives every result bar configuration built by emitResult.
     */
    var onResult: ((MechanicResultBarConfig) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Invoked by emitResult on each call and again by trackAnswer for an accepted answer, so an
     * accepted answer can trigger it twice.
     */
    var onAnswered: (() -> Unit)? = null
    /**
     * Cleared by both trackAnswer and skipQuestion, so a handler set for one question does not
     * outlive it.
     */
    var onCancel: (() -> Unit)? = null

    /**
     * skipQuestion sends the forced answer only when this holder is a BaseMechanicsViewModel; for
     * any other type nothing is sent.
     */
    var stateHolder: MechanicListener? = null

    /**
     * Raised by progressStep on every emitResult call with isSuccess true. With 3 questions the
     * step is 34, so three successes reach 102.
     */
    var progress = 0
    var progressStep = 0
    /**
     * Counts answers accepted on the first try; a repeated item adds nothing. It is reset to 0 by
     * startMechanics.
     */
    var correctCount = 0
        private set

    /**
     * Posted with null whenever currentItem has just been set to a new item to show.
     */
    val nextQuestionEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val nextQuestion: SingleLiveEvent<Any?>
        get() = nextQuestionEvent

    val progressEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val progressLiveData: SingleLiveEvent<Any?>
        get() = progressEvent

    /**
     * Posted when startMechanics gets an empty list, or when no schemas, ready items or shown item
     * remain.
     */
    val finishedEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val finishedLiveData: SingleLiveEvent<Any?>
        get() = finishedEvent

    val loadingEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val loadingLiveData: SingleLiveEvent<Any?>
        get() = loadingEvent

    val retryEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val retryLiveData: SingleLiveEvent<Any?>
        get() = retryEvent

    val resetEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val resetLiveData: SingleLiveEvent<Any?>
        get() = resetEvent

    /**
     * True while no shown question awaits its answer. trackAnswer returns early while it is true,
     * and every path that shows an item sets it to false.
     */
    private var isIdle = true

    /**
     * The item on screen. advanceQueue sets it to null and then replaces it, or leaves it null
     * while waiting.
     */
    var currentItem: QuestionEntity? = null

    val currentItemEntity: QuestionEntity?
        get() = currentItem

    /**
     * startMechanics sets it to false; prepareNextQuestion posts true each time a schema is
     * dropped as not ready.
     */
    val stuckEvent: SingleLiveEvent<Any?> = SingleLiveEvent()

    val stuckLiveData: SingleLiveEvent<Any?>
        get() = stuckEvent

    /**
     * Ready items in order, with repeating items appended at the tail after an unacceptable
     * answer.
     */
    private val answeredQueue: LinkedList<QuestionEntity> = LinkedList()

    /**
     * True while the screen waits for an item. prepareNextQuestion then shows the item it just
     * prepared instead of only queuing it.
     */
    private var awaitingNextQuestion = false

    /**
     * Schemas not yet prepared; the head is the one whose images are being requested.
     */
    private var questionsQueue: LinkedList<QuestionSchema> = LinkedList()
    /**
     * Returns the queue object itself, so it reflects every later poll.
     */
    val questions: List<QuestionSchema> get() = questionsQueue

    /** The result bar: hidden (label 0), or showing this label and, once answered, the answer's success. */
    fun emitResult(@StringRes label: Int, isSuccess: Boolean? = null, isAnimated: Boolean = false) =
        emitResult(true, label, isSuccess, isAnimated)


    /**
     * isVisible defaults to label != 0. For example, label 0 gives a hidden bar, and
     * R.string.check gives a visible one. onAnswered runs before onResult.
     */
    fun emitResult(isEnabled: Boolean = true, @StringRes label: Int = R.string.check,
 isSuccess: Boolean? = null, isAnimated: Boolean = false, isVisible: Boolean = label != 0) {
        if (isSuccess == true) {
            progress += progressStep
        }
        onAnswered?.invoke()
        onResult?.invoke(MechanicResultBarConfig(isVisible, isEnabled, label, isSuccess, isAnimated))
    }

    /**
     * Decides whether the head schema can be shown. Most types need every image URL of the mapped
     * entity to already have a bitmap in the repository cache, which preloadImages fills before
     * calling back here.
     */
    fun prepareNextQuestion() {
        // The head is only peeked here and stays queued until the decision below removes it.
        val question = questionsQueue.peek()
        val mechanicType = MechanicTypes.fromId(question.questionTypeId)
        val isPrepared = when (mechanicType) {
            MechanicTypes.CAPTCHA -> {
                val entity = EntityMapper.mapToEntity(question) as CaptchaMechanicEntity?
                entity != null && entity.items.all { mechanicImagesRepository.bitmaps[it.imageUrl] != null }
            }
            MechanicTypes.ROAMING_CAPTURE -> {
                val entity = EntityMapper.mapToEntity(question) as RoamingCaptureMechanicEntity?
                entity != null && entity.items.all { mechanicImagesRepository.bitmaps[it.imageUrl] != null }
            }
            MechanicTypes.APPEARING_CAPTURE -> {
                val entity = EntityMapper.mapToEntity(question) as AppearingCaptureMechanicEntity?
                entity != null && entity.items.all { mechanicImagesRepository.bitmaps[it.imageUrl] != null }
            }
            // A trivia question without an asset URL needs no bitmap and is ready as soon as it
            // maps.
            MechanicTypes.U_QUESTION, MechanicTypes.TRIVIA -> {
                val entity = EntityMapper.mapToEntity(question) as TriviaMechanicEntity?
                entity != null && (entity.assetURL == null || mechanicImagesRepository.bitmaps[entity.assetURL] != null)
            }
            // Ready when all cards have bitmaps, or all have titles, and the options also carry
            // bins.
            MechanicTypes.TINDER, MechanicTypes.TRUE_FALSE -> {
                val entity = EntityMapper.mapToEntity(question) as TinderMechanicEntity?
                // missing images are tolerated when every card has a title
                entity != null
                        && (entity.items.all { mechanicImagesRepository.bitmaps[it.imageUrl] != null }
                        || entity.items.all { it.title != null })
                        && entity.options.bins != null
            }
            MechanicTypes.IMAGE_BINS -> {
                val entity = EntityMapper.mapToEntity(question) as ImageBinsMechanicEntity?
                entity != null && entity.items.all { mechanicImagesRepository.bitmaps[it.imageUrl] != null }
            }
            // Needs a non-empty sentence with at least one ANSWER_EMPTY gap and non-empty options.
            // If not, a MechanicParseException carrying the schema is logged.
            MechanicTypes.SENTENCE_GAPS -> {
                val entity = EntityMapper.mapToEntity(question) as SentenceGapsMechanicEntity?
                val sentence = entity?.sentence
                val options = entity?.options
                val isNotReady = entity == null || sentence.isNullOrEmpty() || sentence.none { it.state == SentenceGapItemStates.ANSWER_EMPTY } || options.isNullOrEmpty()
                if (isNotReady) ExceptionLoggerRepository.logExceptionAsync(MechanicParseException(question, ""))
                !isNotReady
            }
            MechanicTypes.IMAGE_GAPS -> {
                val entity = EntityMapper.mapToEntity(question) as ImageGapsMechanicEntity?
                entity != null && mechanicImagesRepository.bitmaps[entity.imageUrl] != null
            }
            MechanicTypes.IMAGE_TEXT_GAPS -> {
                val entity = EntityMapper.mapToEntity(question) as ImageTextGapsMechanicEntity?
                entity != null && mechanicImagesRepository.bitmaps[entity.imageUrl] != null
            }
            MechanicTypes.IMAGE_ORDER -> {
                val entity = EntityMapper.mapToEntity(question) as ImageOrderMechanicEntity?
                entity != null && entity.answers.all { mechanicImagesRepository.bitmaps[it.imageUrl] != null }
            }
            // Ready without mapping or any image.
            MechanicTypes.COLUMNS -> {
                true
            }
            MechanicTypes.WORD_SEARCH -> {
                val entity = EntityMapper.mapToEntity(question) as WordSearchMechanicEntity?
                entity != null
            }
            MechanicTypes.FALLING_CAPTURE -> {
                // Needs at least one item, a bitmap for every item and at least one item marked
                // correct.
                val entity = EntityMapper.mapToEntity(question) as FallingCaptureMechanicEntity?
                entity != null && entity.items.isNotEmpty() && entity.items.all { mechanicImagesRepository.bitmaps[it.imageUrl] != null } && entity.items.any { it.isCorrect }
            }
            MechanicTypes.FIFTEEN_PUZZLES -> {
                val entity = EntityMapper.mapToEntity(question) as FifteenPuzzlesMechanicEntity?
                entity != null
            }
            MechanicTypes.COUNT_HABY -> {
                val entity = EntityMapper.mapToEntity(question) as CountHabyMechanicEntity?
                entity != null && entity.items.all { mechanicImagesRepository.bitmaps[it.assertUrl] != null }
            }
            else -> {
                // Any type not listed is never ready, so its schema is dropped below.
                false
            }
        }
        if (isPrepared) {
            // Moves the schema from the raw queue into the ready queue.
            val poll = questionsQueue.poll()
            answeredQueue.add(QuestionEntity(poll, false, null))
            l_2.b("ADD $poll", "MechanicsHostViewModel")
            // pollLast takes the item just added, not the oldest. For example, with ready
            // [R(repeating)] and new N, the queue is [R, N], N is shown, and R keeps waiting.
            if (awaitingNextQuestion) {
                awaitingNextQuestion = false
                currentItem = answeredQueue.pollLast()
                // The shown question waits for its answer.
                isIdle = false
                uiStateRepository.hideLoading()
                nextQuestionEvent.postValue(null)
            }
        } else {
            // A schema that is not ready is discarded without another try, and the screen is told
            // through stuckEvent.
            l_2.b("NO ${questionsQueue.peek()}", "MechanicsHostViewModel")
            stuckEvent.postValue(true)
            questionsQueue.poll()
        }
        // While schemas remain, the next one's images are requested, which keeps the chain going
        // one schema at a time. When none remain and nothing is queued or shown, the lesson ends.
        if (questionsQueue.isNotEmpty()) preloadImages() else if(answeredQueue.isEmpty() && currentItem == null) {
            finishedEvent.postValue(null)
        } else if (awaitingNextQuestion && currentItem == null) {
            // Nothing is left to prepare, so a waiting retried item is shown instead.
            awaitingNextQuestion = false
            currentItem = answeredQueue.poll()
            isIdle = false
            uiStateRepository.hideLoading()
            nextQuestionEvent.postValue(null)
        }
    }

    /**
     * Resets counters and queues for a new list and starts preparing from its first schema. The
     * empty-list path does not reset progress or progressStep.
     */
    fun startMechanics(questions: List<QuestionSchema>) {
        correctCount = 0
        isIdle = true
        stuckEvent.value = false
        if(questions.isEmpty()) {
            finishedEvent.postValue(null)
        }else{
            progress = 0
            progressStep = 0
            // Rounds up the share of each question. For example, 3 questions give ceil(33.33) =
            // 34, 7 give 15, and 1 gives 100.
            progressStep = ceil(100 / questions.size.toDouble()).toInt()
            questionsQueue.clear()
            answeredQueue.clear()
            questionsQueue = LinkedList(questions)
            // The first question prepared goes straight to the screen.
            awaitingNextQuestion = true

            l_2.b("START ${questionsQueue.size}", "MechanicsHostViewModel")
            // Passing true clears the bitmap cache once, at the start of the lesson.
            preloadImages(true)
        }
    }

    /**
     * Collects the image URLs of the head schema only. If there are any, it hands them to the
     * repository with prepareNextQuestion as the callback; otherwise it calls prepareNextQuestion
     * at once. Types without a branch here, such as COLUMNS, WORD_SEARCH and SENTENCE_GAPS, take
     * the direct path.
     */
    private fun preloadImages(shouldClearCache: Boolean = false) {
        val imagesUrls = mutableListOf<String>()

        // A one-element list, so only the head schema is looked at per call.
        listOf(questionsQueue.peek()).forEach { question ->
            when (MechanicTypes.fromId(question.questionTypeId)) {
                MechanicTypes.CAPTCHA -> {
                    (EntityMapper.mapToEntity(question) as CaptchaMechanicEntity?)?.run {
                        items.forEach { item ->
                            item.imageUrl?.let { image -> imagesUrls.add(image) }
                        }
                    }
                }
                MechanicTypes.ROAMING_CAPTURE -> {
                    (EntityMapper.mapToEntity(question) as RoamingCaptureMechanicEntity?)?.run {
                        items.forEach { item ->
                            item.imageUrl?.let { image -> imagesUrls.add(image) }
                        }
                    }
                }
                MechanicTypes.APPEARING_CAPTURE -> {
                    (EntityMapper.mapToEntity(question) as AppearingCaptureMechanicEntity?)?.run {
                        items.forEach { item ->
                            item.imageUrl?.let { image -> imagesUrls.add(image) }
                        }
                    }
                }
                MechanicTypes.U_QUESTION, MechanicTypes.TRIVIA -> {
                    (EntityMapper.mapToEntity(question) as TriviaMechanicEntity?)?.run {
                        assetURL?.let { image -> imagesUrls.add(image) }
                    }
                }
                MechanicTypes.TINDER, MechanicTypes.TRUE_FALSE -> {
                    (EntityMapper.mapToEntity(question) as TinderMechanicEntity?)?.run {
                        items.forEach { item ->
                            item.imageUrl?.let { image -> imagesUrls.add(image) }
                        }
                    }
                }
                MechanicTypes.IMAGE_BINS -> {
                    (EntityMapper.mapToEntity(question) as ImageBinsMechanicEntity?)?.run {
                        // Item URLs are added as they are, while bin URLs are added only when not
                        // null.
                        items.forEach { item -> imagesUrls.add(item.imageUrl) }
                        questionPayload.bins.forEach { bin ->
                            bin.imageUrl?.let { image -> imagesUrls.add(image) }
                        }
                    }
                }
                MechanicTypes.IMAGE_GAPS -> {
                    (EntityMapper.mapToEntity(question) as ImageGapsMechanicEntity?)?.run {
                        imagesUrls.add(imageUrl)
                    }
                }
                MechanicTypes.IMAGE_TEXT_GAPS -> {
                    (EntityMapper.mapToEntity(question) as ImageTextGapsMechanicEntity?)?.run {
                        imagesUrls.add(imageUrl)
                    }
                }
                MechanicTypes.IMAGE_ORDER -> {
                    (EntityMapper.mapToEntity(question) as ImageOrderMechanicEntity?)?.run {
                        answers.forEach { answer ->
                            answer.imageUrl?.let { image -> imagesUrls.add(image) }
                        }
                    }
                }
                MechanicTypes.FALLING_CAPTURE -> {
                    (EntityMapper.mapToEntity(question) as FallingCaptureMechanicEntity?)?.run {
                        items.forEach { item ->
                            item.imageUrl?.let { image -> imagesUrls.add(image) }
                        }
                    }
                }
                MechanicTypes.FIFTEEN_PUZZLES -> {
                    (EntityMapper.mapToEntity(question) as FifteenPuzzlesMechanicEntity?)?.run {
                        imageUrl?.let { image -> imagesUrls.add(image) }
                    }
                }
                MechanicTypes.COUNT_HABY -> {
                    (EntityMapper.mapToEntity(question) as CountHabyMechanicEntity?)?.run {
                        // URLs come from the raw schema's answers, not from the mapped entity,
                        // while prepareNextQuestion checks the entity items' assertUrl.
                        question.answers.forEach { answer -> answer.assetURL?.let { imagesUrls.add(it) } }
                    }
                }
                else -> {}
            }
        }
        if (imagesUrls.isNotEmpty()) {
            val callback: () -> Unit = { prepareNextQuestion() }
            when {
                imagesUrls.isEmpty() -> callback.invoke()
                else -> {
                    mechanicImagesRepository.idle = false
                    // The repository gets a fresh list of the URLs. Only its head is passed to
                    // loadImage here, with HIGH priority, 7500 and the callback.
                    mechanicImagesRepository.downloadList = LinkedList(imagesUrls)
                    // Runs only on the call from startMechanics, so bitmaps from an earlier lesson
                    // are dropped before loading.
                    if (shouldClearCache) mechanicImagesRepository.bitmaps.clear().also { l_2.b("CLEAR", "MechanicImagesRepository") }
                    l_2.b("START ${mechanicImagesRepository.downloadList.size}", "MechanicImagesRepository")
                    val image = mechanicImagesRepository.downloadList.peek()
                    mechanicImagesRepository.loadImage(image, 0, 0, Priority.HIGH, 7500, callback)
                }
            }
        } else {
            prepareNextQuestion()
        }
    }

    /**
     * Picks what follows the ended item. The lesson finishes when both queues are empty. The head
     * ready item is shown when no schemas remain, or when that head is not a repeat. Otherwise the
     * screen shows loading and waits for prepareNextQuestion. This defers repeats until new
     * questions run out.
     */
    private fun advanceQueue() {
        currentItem = null
        if (questionsQueue.isEmpty() && answeredQueue.isEmpty()) {
            isIdle = false
            finishedEvent.postValue(null)
        } else if ((questionsQueue.isEmpty() && answeredQueue.isNotEmpty())
                || (questionsQueue.isNotEmpty() && answeredQueue.isNotEmpty() && !answeredQueue.peek().isRepeating)) {
            awaitingNextQuestion = false
            currentItem = answeredQueue.poll()
            isIdle = false
            nextQuestionEvent.postValue(null)
        } else {
            awaitingNextQuestion = true
            uiStateRepository.showLoading(false)
        }
    }

    /**
     * Ends the shown item once. isIdle turns true here, so further calls are ignored until another
     * item is shown.
     */
    fun trackAnswer(isAnswered: Boolean) {
        if (isIdle) return
        isIdle = true
        onCancel = null
        if (!isAnswered) {
            // The item is marked repeating and appended to the ready queue, so it is asked again
            // later. With no currentItem, nothing is appended.
            currentItem?.run { isRepeating = true }.also { currentItem?.let { answeredQueue.add(it) } }
            // The event payload takes its ids from the item still in currentItem, which
            // advanceQueue clears afterwards.
            trackEvent(
                    EventTrackRequestBody(
                            eventName = EventName.ANSWER_UNACCEPTABLE.stringValue,
                            eventPayload = EventPayload(
                                    topicId = currentItem?.question?.topicId,
                                    lessonId = currentItem?.question?.lessonId,
                                    questionId = currentItem?.question?.questionId,
                                    questionTypeName = currentItem?.question?.questionType
                            )
                    )
            )
        } else {
            // With no currentItem, the comparison with false fails and nothing is counted.
            if (currentItem?.isRepeating == false) {
                correctCount++
            }
            onAnswered?.invoke()
            trackEvent(
                    EventTrackRequestBody(
                            eventName = EventName.ANSWER_ACCEPTABLE.stringValue,
                            eventPayload = EventPayload(
                                    topicId = currentItem?.question?.topicId,
                                    lessonId = currentItem?.question?.lessonId,
                                    questionId = currentItem?.question?.questionId,
                                    questionTypeName = currentItem?.question?.questionType
                            )
                    )
            )
        }
        // Runs for both outcomes, after the event is tracked.
        advanceQueue()
    }

    /**
     * Skips the shown question: its answer is sent as not accepted, and the next question follows without it being
     * asked again.
     */
    fun skipQuestion(forced: Boolean) {
        (stateHolder as? BaseMechanicsViewModel)?.sendAnswer(forced = forced)
        // Sets isIdle without checking it, unlike trackAnswer, and tracks no event here. The item
        // is dropped when advanceQueue clears currentItem.
        onCancel = null
        isIdle = true
        advanceQueue()
    }

}
