/*
 * Picks the mechanic from the question's type id and builds its entity from the answers, picture,
 * time limit and payloads. Each payload goes through a JSON tree round trip into a typed class.
 * map wraps the building, so any exception it throws, such as a failed !! or a payload of the
 * wrong shape, is logged with the question and gives null. A type without a branch also gives
 * null, but nothing is logged.
 */
package mapper

import com.dalnolor.haby.android.data.mechanics.mapper.MechanicParseException
import com.dalnolor.haby.android.data.mechanics.mapper.MechanicTypes
import com.dalnolor.haby.android.data.mechanics.model.AppearingCaptureEntity
import com.dalnolor.haby.android.data.mechanics.model.AppearingCaptureEntityQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.AppearingCaptureMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.CaptchaItemEntity
import com.dalnolor.haby.android.data.mechanics.model.CaptchaMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.ColumnItemEntity
import com.dalnolor.haby.android.data.mechanics.model.ColumnsEntityAnswerPayload
import com.dalnolor.haby.android.data.mechanics.model.ColumnsEntityQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.ColumnsNewMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.CountHabyItem
import com.dalnolor.haby.android.data.mechanics.model.CountHabyMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.CountHabyQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.FallingCaptureEntity
import com.dalnolor.haby.android.data.mechanics.model.FallingCaptureEntityQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.FallingCaptureMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.FifteenPuzzlesMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.FifteenPuzzlesQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.ImageBinsEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageBinsEntityQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.ImageBinsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageGapItemAnswerPayload
import com.dalnolor.haby.android.data.mechanics.model.ImageGapItemEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageGapsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageOrderEntityAnswerPayload
import com.dalnolor.haby.android.data.mechanics.model.ImageOrderEntityQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.ImageOrderItemEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageOrderMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.ImageTextGapItemAnswerPayload
import com.dalnolor.haby.android.data.mechanics.model.ImageTextGapsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.android.data.mechanics.model.RoamingCaptureEntity
import com.dalnolor.haby.android.data.mechanics.model.RoamingCaptureEntityQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.RoamingCaptureMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.SentenceGapItemEntity
import com.dalnolor.haby.android.data.mechanics.model.SentenceGapsItemQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.SentenceGapsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.TinderItemEntity
import com.dalnolor.haby.android.data.mechanics.model.TinderMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.TinderMechanicEntityQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.TinderMechanicEntityQuestionPayloadItem
import com.dalnolor.haby.android.data.mechanics.model.TriviaItemEntity
import com.dalnolor.haby.android.data.mechanics.model.TriviaMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.UQuestionPayload
import com.dalnolor.haby.android.data.mechanics.model.WordSearchItemEntity
import com.dalnolor.haby.android.data.mechanics.model.WordSearchMechanicEntity
import com.dalnolor.haby.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import com.dalnolor.haby.android.presentation.mechanics.captcha.CaptchaViewModel.CaptchaItemStates
import com.dalnolor.haby.android.presentation.mechanics.columns.ItemStates
import com.dalnolor.haby.android.presentation.mechanics.common.PairOptionItem.PairOptionStates
import com.dalnolor.haby.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates
import com.dalnolor.haby.android.presentation.mechanics.image_order.ImageOrderViewModel.ImageOrderItemStates
import com.dalnolor.haby.android.presentation.mechanics.sentence_gap.SentenceGapViewModel.SentenceGapItemStates
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchViewModel.WordSearchItemStates
import com.google.gson.Gson

/**
 * Turns a question of the server into the entity its mechanic plays: the answers become the mechanic's items, and the
 * question's and answers' payloads (Gson's generic maps) are read into the mechanic's payload classes. A question that
 * does not fit its type gives null, and the failure is logged.
 */
object EntityMapper {

    /**
     * Gson instances are thread-safe, so this one serves every call.
     */
    private val gson = Gson()

    /**
     * Writes value as a JSON tree and reads that tree as type, so a Gson generic map becomes the
     * payload class. Keys must match the class's serialised field names, and unknown keys are
     * ignored.
     */
    private fun <T> payload(value: Any?, type: Class<T>): T = gson.fromJson(gson.toJsonTree(value), type)

    /**
     * Same result as map; both names lead to the same logged, null-on-failure path.
     */
    fun mapToEntity(question: QuestionSchema): Any? = map(question)

    /**
     * Only Exception is caught, so an Error still propagates. A NullPointerException from !! or
     * from reading a field of a null payload is caught and gives null.
     */
    fun map(question: QuestionSchema): Any? = try {
        mapOrThrow(question)
    } catch (e: Exception) {
        // The logged exception carries the whole question and e.toString(), which is the failure's
        // class name and message.
        ExceptionLoggerRepository.logExceptionAsync(MechanicParseException(question, e.toString()))
        null
    }

    /**
     * Builds the entity or throws. The else branch returns null without throwing, so an unmapped
     * type is never logged.
     */
    private fun mapOrThrow(question: QuestionSchema): Any? {
        // Every branch keeps the answers in server order, except image order's places, which are
        // sorted.
        val answers = question.answers
        return when (MechanicTypes.fromId(question.questionTypeId)) {
            // isCorrect == true makes a missing flag count as wrong, and every item starts
            // unselected.
            MechanicTypes.CAPTCHA -> CaptchaMechanicEntity(
                answers.map { CaptchaItemEntity(it.answerId, CaptchaItemStates.UNSELECTED, it.assetURL, it.isCorrect == true) }
            )
            // Capture mechanics accept a question without a payload, passing null on, and a
            // missing time limit becomes 0.
            MechanicTypes.ROAMING_CAPTURE -> RoamingCaptureMechanicEntity(
                answers.map { RoamingCaptureEntity(it.answerId, it.title, it.assetURL, it.isCorrect == true) },
                question.questionPayload?.let { payload(it, RoamingCaptureEntityQuestionPayload::class.java) },
                question.timeLimit ?: 0
            )
            // Same shape as roaming capture, with the appearing payload class.
            MechanicTypes.APPEARING_CAPTURE -> AppearingCaptureMechanicEntity(
                answers.map { AppearingCaptureEntity(it.answerId, it.title, it.assetURL, it.isCorrect == true) },
                question.questionPayload?.let { payload(it, AppearingCaptureEntityQuestionPayload::class.java) },
                question.timeLimit ?: 0
            )
            // TRIVIA and U_QUESTION share one entity. A missing answer title becomes an empty
            // label, and the payload is read as UQuestionPayload for both.
            MechanicTypes.TRIVIA, MechanicTypes.U_QUESTION -> TriviaMechanicEntity(
                answers.map { TriviaItemEntity(it.answerId, it.title.orEmpty(), it.isCorrect == true) },
                question.assetURL,
                question.questionPayload?.let { payload(it, UQuestionPayload::class.java) }
            )
            // TINDER and TRUE_FALSE share one entity, and each answer's own payload is read into
            // the per-item class next to its picture and title.
            MechanicTypes.TINDER, MechanicTypes.TRUE_FALSE -> TinderMechanicEntity(
                answers.map {
                    TinderItemEntity(it.answerId, it.assetURL, payload(it.answerPayload, TinderMechanicEntityQuestionPayloadItem::class.java), it.title)
                },
                payload(question.questionPayload, TinderMechanicEntityQuestionPayload::class.java)
            )
            // The bin id comes from the Tinder item payload class. An answer without assetURL
            // throws at !!, so one bad answer drops the whole question.
            MechanicTypes.IMAGE_BINS -> ImageBinsMechanicEntity(
                // An item's id is the id of the bin it belongs in.
                answers.map { ImageBinsEntity(payload(it.answerPayload, TinderMechanicEntityQuestionPayloadItem::class.java).id, it.assetURL!!) },
                payload(question.questionPayload, ImageBinsEntityQuestionPayload::class.java),
                question.timeLimit ?: 0
            )
            // Example: "I ___ to school" splits into I, ___, to, school, giving text items 0, 2
            // and 3 and a gap with id 1. Splitting on single spaces and dropping empty pieces
            // keeps double spaces from adding items. Any word starting with ___, such as "___,",
            // becomes a gap with an empty label, so its trailing characters are not shown. A null
            // payload throws on .sentence.
            MechanicTypes.SENTENCE_GAPS -> {
                // Words and gaps (___) in order; a gap's id is its word index, which the right option gives as orderIndex.
                val words = payload(question.questionPayload, SentenceGapsItemQuestionPayload::class.java).sentence.split(" ").filter { it.isNotEmpty() }
                // Option ids are answer positions, unrelated to word indices. Matching goes by
                // orderIndex, which is -1 when the answer has none.
                SentenceGapsMechanicEntity(
                    words.mapIndexed { index, word ->
                        if (word.startsWith("___")) SentenceGapItemEntity(index, state = SentenceGapItemStates.ANSWER_EMPTY, label = "")
                        else SentenceGapItemEntity(index, state = SentenceGapItemStates.SIMPLE_TEXT, label = word)
                    },
                    answers.mapIndexed { index, answer ->
                        SentenceGapItemEntity(index, state = SentenceGapItemStates.OPTION_ENABLED, label = answer.title.orEmpty(), answerId = answer.answerId,
                            isCorrect = answer.isCorrect == true, orderIndex = answer.orderIndex ?: -1)
                    }
                )
            }
            // Gaps and options come from the same answers with the same index and answerId, so gap
            // i and option i hold the same answer. Its payload is parsed twice, into two separate
            // objects, and the question picture is required via !!.
            MechanicTypes.IMAGE_GAPS -> ImageGapsMechanicEntity(
                answers.mapIndexed { index, answer ->
                    ImageGapItemEntity(index, state = ImageGapItemStates.ANSWER_EMPTY, answerId = answer.answerId,
                        imageGapItemAnswerPayload = payload(answer.answerPayload, ImageGapItemAnswerPayload::class.java))
                },
                answers.mapIndexed { index, answer ->
                    ImageGapItemEntity(index, state = ImageGapItemStates.OPTION_ENABLED, answerId = answer.answerId,
                        imageGapItemAnswerPayload = payload(answer.answerPayload, ImageGapItemAnswerPayload::class.java))
                },
                question.assetURL!!
            )
            // Like image gaps, but with PairOptionItemEntity: both lists start OPTION_UNSELECTED,
            // and only the second is marked isOption.
            MechanicTypes.IMAGE_TEXT_GAPS -> ImageTextGapsMechanicEntity(
                answers.mapIndexed { index, answer ->
                    PairOptionItemEntity(index, state = PairOptionStates.OPTION_UNSELECTED, answerId = answer.answerId, label = answer.title.orEmpty(),
                        answerPayload = payload(answer.answerPayload, ImageTextGapItemAnswerPayload::class.java))
                },
                answers.mapIndexed { index, answer ->
                    PairOptionItemEntity(index, state = PairOptionStates.OPTION_UNSELECTED, answerId = answer.answerId, label = answer.title.orEmpty(),
                        isOption = true, answerPayload = payload(answer.answerPayload, ImageTextGapItemAnswerPayload::class.java))
                },
                question.assetURL!!
            )
            MechanicTypes.IMAGE_ORDER -> {
                // A null question payload leaves sides null, and reading leftText below throws, so
                // map gives null.
                val sides = payload(question.questionPayload, ImageOrderEntityQuestionPayload::class.java)
                // Example: answers A (order 2), B (order 1) and C (order 3) give places 1, 2 and 3
                // showing B, A and C. The options keep server order A, B, C with answerIds 2, 1
                // and 3, so each option's answerId equals its place's answerId. This lines up only
                // when the orders run 1 to n without gaps; orders 10 and 20 give places 1 and 2
                // but options 10 and 20.
                ImageOrderMechanicEntity(
                    // One empty place per answer, in the right order, with the picture that belongs there; the options
                    // carry their place in answerId.
                    answers.sortedBy { payload(it.answerPayload, ImageOrderEntityAnswerPayload::class.java).order }.mapIndexed { index, answer ->
                        ImageOrderItemEntity(index, state = ImageOrderItemStates.ANSWER_EMPTY, answerId = index + 1, imageUrl = answer.assetURL)
                    },
                    answers.mapIndexed { index, answer ->
                        ImageOrderItemEntity(index, state = ImageOrderItemStates.OPTION_ENABLED,
                            answerId = payload(answer.answerPayload, ImageOrderEntityAnswerPayload::class.java).order, title = answer.title,
                            imageUrl = answer.assetURL)
                    },
                    sides.leftText,
                    sides.rightText
                )
            }
            // The first column comes from the question payload, each element using its own id as
            // both pairId and answerId. Each answer's option takes its pairId from
            // firstColumnElementId, so an element with id 7 and an answer with
            // firstColumnElementId 7 both carry pairId 7. The raw answer payload is passed along
            // too.
            MechanicTypes.COLUMNS -> ColumnsNewMechanicEntity(
                payload(question.questionPayload, ColumnsEntityQuestionPayload::class.java).elements.mapIndexed { index, element ->
                    ColumnItemEntity(index, pairId = element.id, state = ItemStates.DEFAULT, answerId = element.id, label = element.value)
                },
                answers.mapIndexed { index, answer ->
                    ColumnItemEntity(index, pairId = payload(answer.answerPayload, ColumnsEntityAnswerPayload::class.java).firstColumnElementId,
                        state = ItemStates.DEFAULT, answerId = answer.answerId, label = answer.title.orEmpty(), isOption = true,
                        answerPayload = answer.answerPayload)
                }
            )
            // Each title is uppercased with Kotlin's locale-independent uppercase(), and a null
            // title throws at !!. The list is handed over mutable.
            MechanicTypes.WORD_SEARCH -> WordSearchMechanicEntity(
                answers.map { WordSearchItemEntity(it.title!!.uppercase(), WordSearchItemStates.UNSELECTED) }.toMutableList()
            )
            // Same shape as the other capture mechanics.
            MechanicTypes.FALLING_CAPTURE -> FallingCaptureMechanicEntity(
                answers.map { FallingCaptureEntity(it.answerId, it.title, it.assetURL, it.isCorrect == true) },
                question.questionPayload?.let { payload(it, FallingCaptureEntityQuestionPayload::class.java) },
                question.timeLimit ?: 0
            )
            // Uses no answers: only the question picture, its payload and the time limit.
            MechanicTypes.FIFTEEN_PUZZLES -> FifteenPuzzlesMechanicEntity(
                question.assetURL,
                payload(question.questionPayload, FifteenPuzzlesQuestionPayload::class.java),
                question.timeLimit ?: 0
            )
            // Each answer needs an assetURL (!!). Here the time limit is the first argument,
            // unlike in the capture entities.
            MechanicTypes.COUNT_HABY -> CountHabyMechanicEntity(
                question.timeLimit ?: 0,
                answers.map { CountHabyItem(it.answerId, it.assetURL!!) },
                payload(question.questionPayload, CountHabyQuestionPayload::class.java)
            )
            else -> null
        }
    }
}
