/*
 * Models a topic read through Gson, with its levels of lessons, and adds helpers that find the
 * current lesson and its level and answer questions about position. Most helpers flatten the
 * levels into one ordered lesson list. getCurrentLesson feeds getCurrentLessonId, getCurrentLevel
 * and getCurrentLevelIndex, and each of them computes it again on every call.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository

/**
 * isPurchased and levels are var, so they can be changed after parsing.
 */
data class TopicSchema(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("type") val type: String,
    @SerializedName("emoji") val emoji: String? = null,
    @SerializedName("updatedAt") val updatedAt: Int? = null,
    @SerializedName("isPurchased") var isPurchased: Boolean,
    @SerializedName("keyfacts") val keyfacts: List<KeyFactSchema>,
    @SerializedName("tags") val tags: List<TagSchema>?,
    @SerializedName("levels")var levels: List<LevelPreview>?
)

// Prefers an opened lesson, then one that can be purchased, then a completed one.
fun TopicSchema.getCurrentLesson(): LessonPreview? {
    /**
     * When levels is null, every lookup below becomes null, so the function returns null.
     */
    val lessons = levels?.flatMap { it.lessons }

    return lessons?.firstOrNull { it.state == LessonState.OPENED.stringValue }
        ?: lessons?.firstOrNull { it.state == LessonState.ABLE_TO_PURCHASE.stringValue }
        ?: lessons?.firstOrNull { it.state == LessonState.COMPLETED.stringValue }
}

fun TopicSchema.getCurrentLessonId(): Int? {
    return getCurrentLesson()?.lessonId
}

fun TopicSchema.getCurrentLevel(): LevelPreview? {
    val currentLesson = getCurrentLesson()

    // A null current lesson matches no level, so the result is also null.
    return levels?.firstOrNull { currentLesson in it.lessons }
}

fun TopicSchema.getCurrentLevelId(): Int {
    // Turns the zero-based index into a one-based id: index 1 gives 2, and no match (-1) gives 0.
    return getCurrentLevelIndex() + 1
}

fun TopicSchema.getCurrentLevelIndex(): Int {
    // Gives -1 when no level holds the current lesson and 0 when levels is null.
    return levels?.indexOfFirst { getCurrentLesson() in it.lessons } ?: 0
}

fun TopicSchema.getImagesUrls(): List<String> {
    return keyfacts.mapNotNull { it.icon }
}

fun TopicSchema.getNextLesson(lesson: LessonPreview?): LessonPreview? {
    val allLessons = levels?.flatMap { it.lessons } ?: return null
    val lessonIndex = allLessons.indexOfFirst { it == lesson }
    // An unknown lesson or the last lesson gives null: index 2 of 3 lessons looks up index 3.
    return if (lessonIndex == -1) null else allLessons.getOrNull(lessonIndex + 1)
}

fun TopicSchema.isCompleted(): Boolean {
    return type == TopicsRuntimeRepository.TopicType.COMPLETED.stringValue
}

fun TopicSchema.isTheLastLessonOfTheLevel(lessonId: Int): Boolean {
    val level = levels?.firstOrNull { level ->
        level.lessons.any { it.lessonId == lessonId }
    } ?: return false

    val lessonIds = level.lessons
    val lessonIndex = lessonIds.indexOfFirst { it.lessonId == lessonId }
    // Position is checked only inside the first level that contains the id.
    return lessonIndex != -1 && lessonIndex == lessonIds.lastIndex
}

fun TopicSchema.isTheLastLessonOfTheTopic(lessonId: Int): Boolean {
    val lessonIds = levels?.flatMap { it.lessons }?.map { it.lessonId } ?: return false
    val lessonIndex = lessonIds.indexOf(lessonId)
    return lessonIndex != -1 && lessonIndex == lessonIds.lastIndex
}
