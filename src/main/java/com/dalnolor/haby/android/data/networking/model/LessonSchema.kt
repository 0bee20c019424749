/*
 * Describes a lesson filled by Gson from the named JSON keys, and collects its image URLs:
 * key-fact icons first, then dialogue icons, in list order.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class LessonSchema(
    @c_2("title") val title: String,
    @c_2("description") val description: String,
    @c_2("lessonId") val lessonId: Int,
    @c_2("theoryType") val theoryType: Int,
    @c_2("keyfacts") var keyfacts: List<KeyFactSchema>,
    @c_2("topicId") val topicId: Int? = null,
    @c_2("articleObject") val articleObject: ArticleObjectSchema? = null,
    @c_2("audioObject") val audioObject: AudioMediaObjectSchema? = null,
    @c_2("videoObject") val videoObject: VideoMediaObjectSchema? = null,
    @c_2("dialogueObject") val dialogueObject: DialogueObjectSchema? = null,
    @c_2("questions") val questions: List<QuestionSchema>? = null,
    @c_2("sessionId") val sessionId: String?
)

fun LessonSchema.getImagesUrls(): List<String> {
    val imageUrl: MutableList<String> = ArrayList()
    for (fact in keyfacts) {
        // Facts with a null icon add nothing, so three facts with one null icon give two URLs.
        fact.icon?.let {
            imageUrl.add(it)
        }
    }
    /**
     * A null dialogue object acts as an empty list, leaving only key-fact URLs.
     */
    val dialogue = dialogueObject?.dialogue ?: listOf()

    for (d in dialogue) {
        imageUrl.add(d.icon)
    }

    return imageUrl
}
