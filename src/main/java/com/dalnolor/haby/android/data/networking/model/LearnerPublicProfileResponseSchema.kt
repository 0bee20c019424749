/*
 * Carries a learner's public profile read from JSON, with each property bound to its exact key by
 * @SerializedName, so the Kotlin names can be renamed without breaking parsing.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only profileUrl and profilePhoto are declared nullable; every other property, including the
 * nested avatar and tags objects, is declared non-null.
 */
data class LearnerPublicProfileResponseSchema(
    @SerializedName("displayName") val displayName: String,
    @SerializedName("avatar") val avatar: AvatarSchema,
    @SerializedName("profileUrl") val profileUrl: String?,
    @SerializedName("userId") val userId: Int,
    @SerializedName("isProUser") val isProUser: Boolean,
    @SerializedName("completedLessonCount") val completedLessonCount: Int,
    @SerializedName("daysPracticed") val daysPracticed: Int,
    @SerializedName("activeDaysStreak") val activeDaysStreak: Int,
    @SerializedName("experienceCollected") val experienceCollected: Int,
    @SerializedName("tags") val tags: ProfileTagsSchema,
    @SerializedName("followingCount") val followingCount: Int,
    @SerializedName("followerCount") val followerCount: Int,
    @SerializedName("profilePhoto") val profilePhoto: String?,
)
