/*
 * Maps a JSON object with ten fixed snake_case keys, such as "my_topics" and "topics_random", onto
 * ten properties that all share the type OnBoardingConfigItemEntity.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class RemoteConfigEntity(
    @SerializedName("my_topics") val myTopics: OnBoardingConfigItemEntity,
    @SerializedName("profile") val profile: OnBoardingConfigItemEntity,
    @SerializedName("key_facts") val keyFacts: OnBoardingConfigItemEntity,
    @SerializedName("report") val report: OnBoardingConfigItemEntity,
    @SerializedName("practice_session") val practiceSession: OnBoardingConfigItemEntity,
    @SerializedName("word_search") val wordSearch: OnBoardingConfigItemEntity,
    @SerializedName("topics_special") val topicsSpecial: OnBoardingConfigItemEntity,
    @SerializedName("topics_recent") val topicsRecent: OnBoardingConfigItemEntity,
    @SerializedName("topics_completed") val topicsCompleted: OnBoardingConfigItemEntity,
    @SerializedName("topics_random") val topicsRandom: OnBoardingConfigItemEntity
)
