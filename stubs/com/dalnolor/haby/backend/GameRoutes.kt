// Stand-in for the app's backend (not to be had): the endpoints of GameAPI (topics, lessons, progress, repetition, games).
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.GameDescriptionSchema
import com.dalnolor.haby.android.data.networking.model.GamePreviewSchema
import com.dalnolor.haby.android.data.networking.model.GameQuestionResponse
import com.dalnolor.haby.android.data.networking.model.GamesResponse
import com.dalnolor.haby.android.data.networking.model.HintInfoSchema
import com.dalnolor.haby.android.data.networking.model.LessonPreview
import com.dalnolor.haby.android.data.networking.model.LessonSchema
import com.dalnolor.haby.android.data.networking.model.LevelPreview
import com.dalnolor.haby.android.data.networking.model.ProgressWriteRequestBody
import com.dalnolor.haby.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.android.data.networking.model.RandomKeyfactResponse
import com.dalnolor.haby.android.data.networking.model.RepetitionQuestionSchema
import com.dalnolor.haby.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.android.data.networking.model.TopicPriceResponse
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.networking.model.UpdateProgressResponse
import java.time.LocalDate
import java.util.UUID

private fun BackendServer.topicOf(id: Int) = content.topic(id) ?: throw ApiError(404, "not_found", "No such topic")

/** Lessons open one after another: completed ones, then the next (to buy first in a paid topic), then locked ones. */
fun lessonStates(user: Learner, topic: ContentTopic): Map<Int, String> {
    val purchased = topic.price == 0 || topic.id in user.purchasedTopics
    var next = true
    return topic.lessons.associate { lesson ->
        lesson.lessonId to when {
            lesson.lessonId in user.completedLessons -> "completed"
            next -> (if (purchased) "opened" else "ableToPurchase").also { next = false }
            else -> "locked"
        }
    }
}

private fun BackendServer.keyfactsOf(user: Learner, topic: ContentTopic, lesson: ContentLesson) =
    lesson.keyfacts.map { it.copy(isSaved = it.id in user.savedKeyfacts, topicTitle = topic.title) }

/** A topic as one user sees it: completed once all its lessons are, else of the type the content gives it. */
fun BackendServer.topicFor(user: Learner, topic: ContentTopic): TopicSchema {
    val states = lessonStates(user, topic)
    return TopicSchema(
        topic.id, topic.title, topic.subtitle,
        if (states.values.all { it == "completed" }) "completed" else topic.type,
        topic.emoji, topic.updatedAt, topic.price == 0 || topic.id in user.purchasedTopics,
        topic.lessons.flatMap { keyfactsOf(user, topic, it) },
        content.tags.filter { it.id in topic.tags },
        topic.levels.map { level -> LevelPreview(level.map { LessonPreview(it.lessonId, it.title, states.getValue(it.lessonId)) }) }
    )
}

private fun BackendServer.openLesson(user: Learner, lessonId: Int, topicId: Int? = null): LessonSchema {
    val (topic, lesson) = content.lesson(lessonId)?.takeIf { topicId == null || it.first.id == topicId }
        ?: throw ApiError(404, "not_found", "No such lesson")
    if (lessonStates(user, topic)[lessonId] !in listOf("opened", "completed")) throw ApiError(403, "lesson_locked", "This lesson is locked")
    return LessonSchema(
        lesson.title, lesson.description, lesson.lessonId, lesson.theoryType, keyfactsOf(user, topic, lesson), topic.id,
        lesson.articleObject, lesson.audioObject, lesson.videoObject, lesson.dialogueObject, content.questions(lesson),
        UUID.randomUUID().toString()
    )
}

/** Marks a lesson completed and pays its reward; false if it already was. */
fun BackendServer.completeLesson(user: Learner, lessonId: Int, today: LocalDate): Boolean {
    if (!user.completedLessons.add(lessonId)) return false
    user.experience += content.rewards.lessonExperience
    user.coins += content.rewards.lessonCoins
    user.activeDays += today
    val topic = content.lesson(lessonId)!!.first
    if (topic.lessons.all { it.lessonId in user.completedLessons }) notify(user, "Topic completed", "You finished ${topic.title}", "congrats")
    return true
}

private fun BackendServer.hint(question: QuestionSchema): HintInfoSchema {
    val (topic, lesson) = content.lesson(question.lessonId)!!
    return HintInfoSchema(topic.title, lesson.title, lesson.keyfacts.map { it.copy(topicTitle = topic.title) })
}

/** Today's repetition sets, drawn in turn from the questions of the completed lessons, less the banned ones. */
private fun BackendServer.repetition(user: Learner, today: LocalDate): RepetitionResponse {
    val pool = user.completedLessons.flatMap { content.questions(content.lesson(it)!!.second) }.filter { it.questionId !in user.bannedQuestions }
    val available = if (pool.isEmpty()) 0 else content.rewards.repetitionSetsPerDay
    val done = user.repetitionsDone[today] ?: 0
    val size = content.rewards.repetitionSetSize
    val questions = if (done >= available) listOf() else List(minOf(size, pool.size)) { pool[(done * size + it) % pool.size] }
    return RepetitionResponse(available, done, questions.map { RepetitionQuestionSchema(hint(it), it) }, today in user.activeDays, UUID.randomUUID().toString())
}

private fun BackendServer.gameOf(id: Int) = content.games.firstOrNull { it.id == id } ?: throw ApiError(404, "not_found", "No such game")

private fun BackendServer.preview(user: Learner, game: ContentGame) =
    GamePreviewSchema(game.id, game.image, game.lockedImage, game.title, game.levels, user.gameLevels[game.id] ?: 0, game.paid)

/** A game's level plays the content's questions of its type in turn. */
fun BackendServer.gameQuestion(user: Learner, game: ContentGame, level: Int): GameQuestionResponse {
    val questions = content.questionsOfType(game.id).ifEmpty { throw ApiError(404, "not_found", "This game has no questions") }
    val question = questions[level % questions.size]
    return GameQuestionResponse(hint(question), question, user.gameLevels[game.id] ?: 0, level)
}

fun BackendServer.gameRoutes() {
    route("GET", "discover-topics") { call ->
        val user = call.user
        // sort is a Base64 list of the topic types asked for, such as ["recent","special"].
        val types = BackendServer.base64List(call.query["sort"])
        content.topics.map { topicFor(user, it) }.filter { types.isEmpty() || it.type in types }
            .drop(call.query["offset"]?.toIntOrNull() ?: 0).take(call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
    }
    route("GET", "topic") { call -> topicFor(call.user, topicOf(call.int("topic_id"))) }
    route("GET", "topic-price") { call -> TopicPriceResponse(topicOf(call.int("topic_id")).price) }
    route("GET", "lesson") { call -> openLesson(call.user, call.int("lesson_id")) }
    route("GET", "jump-2") { call -> openLesson(call.user, call.int("lesson_id"), call.int("topic_id")) }
    route("PATCH", "progress/lesson") { call ->
        val user = call.user
        val body = call.body<ProgressWriteRequestBody>()
        openLesson(user, body.lessonId, body.topicId)
        val today = call.today
        val earned = completeLesson(user, body.lessonId, today)
        UpdateProgressResponse(
            topicFor(user, topicOf(body.topicId)),
            if (earned) content.rewards.lessonExperience else 0, user.experience, user.completedLessons.size, completedTopics(user),
            if (earned) content.rewards.lessonCoins else 0, user.coins, today in user.activeDays
        )
    }
    route("GET", "repetition") { call -> repetition(call.user, call.today) }
    route("PATCH", "progress/repetition") { call ->
        val user = call.user
        val today = call.today
        val current = repetition(user, today)
        if (current.completed >= current.available) throw ApiError(400, "no_repetition", "No repetition is left for today")
        user.repetitionsDone[today] = current.completed + 1
        user.experience += content.rewards.repetitionExperience
        user.activeDays += today
        repetition(user, today)
    }
    route("GET", "ban-repetition-question") { call ->
        val id = call.int("question_id")
        if (content.question(id) == null) throw ApiError(404, "not_found", "No such question")
        call.user.bannedQuestions += id
        ok("Question hidden")
    }
    route("GET", "random-keyfact") { call ->
        val user = call.user
        val all = content.keyfacts()
        val id = call.query["id"]?.toIntOrNull()
        val (topic, lesson, keyfact) = (if (id == null) all.randomOrNull() else all.firstOrNull { it.third.id == id })
            ?: throw ApiError(404, "not_found", "No such key fact")
        RandomKeyfactResponse(keyfact.copy(isSaved = keyfact.id in user.savedKeyfacts, topicTitle = topic.title), lesson.lessonId, topic.id)
    }
    route("GET", "games") { call ->
        val user = call.user
        val games = content.games.map { preview(user, it) }
        GamesResponse(games.getOrNull(call.today.dayOfYear % games.size.coerceAtLeast(1)), games.filter { !it.isPaid }, games.filter { it.isPaid })
    }
    route("GET", "game-description") { call ->
        val user = call.user
        val game = gameOf(call.int("id"))
        GameDescriptionSchema(game.id, game.image, game.title, game.subtitle, game.levels, user.gameLevels[game.id] ?: 0, game.benefits)
    }
    route("GET", "game-question") { call ->
        val user = call.user
        val game = gameOf(call.int("question_type_id"))
        val level = call.int("index")
        if (level !in 0 until game.levels) throw ApiError(400, "bad_level", "No such level")
        if (level > (user.gameLevels[game.id] ?: 0)) throw ApiError(403, "level_locked", "This level is locked")
        gameQuestion(user, game, level)
    }
}
