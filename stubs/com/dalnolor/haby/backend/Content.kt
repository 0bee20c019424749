// Stand-in for the app's backend (not to be had): the content it serves, read from content.json beside this file.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.AgeSchema
import com.dalnolor.haby.android.data.networking.model.ArticleObjectSchema
import com.dalnolor.haby.android.data.networking.model.AudioMediaObjectSchema
import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.data.networking.model.BenefitSchema
import com.dalnolor.haby.android.data.networking.model.DialogueObjectSchema
import com.dalnolor.haby.android.data.networking.model.FreezeItemSchema
import com.dalnolor.haby.android.data.networking.model.ImprovementAreasSchema
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.LearningTimeSchema
import com.dalnolor.haby.android.data.networking.model.LotteryItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.android.data.networking.model.StoreProductsSchema
import com.dalnolor.haby.android.data.networking.model.TagSchema
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.data.networking.model.VideoMediaObjectSchema
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

// A question's questionPayload and its answers' answerPayload take the JSON shapes of the app's payload classes in
// data/mechanics/model (the type's *QuestionPayload and *AnswerPayload). Sentence gaps mark each gap in the sentence with
// ___ and give the right option the gap's place among the gaps (from 0) as orderIndex; tinder and image-bins answers name their bin as {"Id": ...}.

// Every class here gives each field a default, so Gson builds it through the no-argument constructor
// and a field the file leaves out keeps its default.

class Rewards(
    val startCoins: Int = 0,
    val lessonExperience: Int = 0,
    val lessonCoins: Int = 0,
    val repetitionExperience: Int = 0,
    val adsCoins: Int = 0,
    val dailyBonus: List<Int> = listOf(),
    val repetitionSetsPerDay: Int = 0,
    val repetitionSetSize: Int = 1
)

class ContentLesson(
    val lessonId: Int = 0,
    val title: String = "",
    val description: String = "",
    val theoryType: Int = 0,
    val keyfacts: List<KeyFactSchema> = listOf(),
    val articleObject: ArticleObjectSchema? = null,
    val audioObject: AudioMediaObjectSchema? = null,
    val videoObject: VideoMediaObjectSchema? = null,
    val dialogueObject: DialogueObjectSchema? = null,
    val questions: List<JsonObject> = listOf()
)

class ContentTopic(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String? = null,
    val type: String = "other",
    val emoji: String? = null,
    val updatedAt: Int? = null,
    val price: Int = 0,
    val tags: List<Int> = listOf(),
    val levels: List<List<ContentLesson>> = listOf()
) {
    val lessons get() = levels.flatten()
}

/** A game plays the content's questions of one mechanic type; its id is that type's id. */
class ContentGame(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val image: String = "",
    val lockedImage: String? = null,
    val levels: Int = 1,
    val paid: Boolean = false,
    val benefits: List<BenefitSchema> = listOf()
)

class SeedUser(
    val name: String = "",
    val email: String = "",
    val password: String = "",
    val coins: Int = 0,
    val tags: List<Int> = listOf(),
    val completedLessons: List<Int> = listOf(),
    val following: List<String> = listOf()
)

class Content(
    val minSupportedVersion: Int = 1,
    val rewards: Rewards = Rewards(),
    val tags: List<TagSchema> = listOf(),
    val topics: List<ContentTopic> = listOf(),
    val games: List<ContentGame> = listOf(),
    val avatars: List<AvatarItemSchema> = listOf(),
    val freezeProducts: List<FreezeItemSchema> = listOf(),
    val storeProducts: StoreProductsSchema? = null,
    val lotteryPrizes: List<LotteryItemSchema> = listOf(),
    val checklist: List<UserCheckListItemSchema> = listOf(),
    val goals: List<UserGoalSchema> = listOf(),
    val intentions: List<UserGoalSchema> = listOf(),
    val ages: List<AgeSchema> = listOf(),
    val learningTimes: List<LearningTimeSchema> = listOf(),
    val improvementAreas: List<ImprovementAreasSchema> = listOf(),
    val notificationSettings: List<NotificationSettingItemSchema> = listOf(),
    val users: List<SeedUser> = listOf()
) {
    @Transient private var byLesson: Map<Int, Pair<ContentTopic, ContentLesson>> = mapOf()
    @Transient private var byQuestion: Map<Int, QuestionSchema> = mapOf()

    fun topic(id: Int) = topics.firstOrNull { it.id == id }
    fun lesson(id: Int) = byLesson[id]
    fun question(id: Int) = byQuestion[id]
    fun questions(lesson: ContentLesson) = lesson.questions.map { byQuestion.getValue(it.get("questionId").asInt) }
    fun questionsOfType(typeId: Int) = byQuestion.values.filter { it.questionTypeId == typeId }
    fun keyfacts() = topics.flatMap { topic -> topic.lessons.flatMap { lesson -> lesson.keyfacts.map { Triple(topic, lesson, it) } } }
    fun avatarItem(productId: Int) = avatars.flatMap { listOf(it) + it.poses.orEmpty() }.firstOrNull { it.productId == productId }
    fun colorOf(pose: AvatarItemSchema) = avatars.firstOrNull { pose in it.poses.orEmpty() }

    private fun index(gson: Gson): Content {
        byLesson = topics.flatMap { topic -> topic.lessons.map { it.lessonId to (topic to it) } }.toMap()
        byQuestion = byLesson.values.flatMap { (topic, lesson) ->
            lesson.questions.map { question ->
                // The file leaves out what the lesson already tells and the fields a question rarely needs.
                val json = question.deepCopy()
                json.addProperty("topicId", topic.id)
                json.addProperty("lessonId", lesson.lessonId)
                for (key in listOf("description", "condition")) if (!json.has(key)) json.addProperty(key, "")
                for (key in listOf("answers", "explainations")) if (!json.has(key)) json.add(key, JsonArray())
                if (!json.has("acceptability")) json.addProperty("acceptability", 100)
                gson.fromJson(json, QuestionSchema::class.java)
            }
        }.associateBy { it.questionId }
        return this
    }

    companion object {
        /** Reads content.json; its "media/..." addresses are served by the server at baseUrl. */
        fun load(gson: Gson, baseUrl: String): Content {
            val text = Content::class.java.getResource("content.json")!!.readText()
            return gson.fromJson(text.replace("\"media/", "\"${baseUrl}media/"), Content::class.java).index(gson)
        }
    }
}
