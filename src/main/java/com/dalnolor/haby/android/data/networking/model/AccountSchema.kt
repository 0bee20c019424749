/*
 * Describes a user account read from JSON, with each property bound to its key through the c_2
 * annotation. It nests avatar, statistics, notification-time, tag and checklist schemas, and
 * AccessTokenApiResponse carries it as userData.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only userId, notificationTime, tags and checklist default to null, so code that calls this
 * constructor must pass every other argument. The property hasKeyfacts reads the differently cased
 * JSON key hasKeyFacts.
 */
data class AccountSchema(
    @c_2("name")
    val name: String,
    @c_2("email")
    val email: String,
    @c_2("avatar")
    val avatar: AvatarSchema?,
    @c_2("profileUrl")
    val profileUrl: String?,
    @c_2("userType")
    val userType: String?,
    @c_2("authMethod")
    val authMethod: String,
    @c_2("isVerified")
    val isVerified: Boolean,
    @c_2("statistics")
    val statistics: StatisticsSchema,
    @c_2("followerCount")
    val followerCount: Int,
    @c_2("followingCount")
    val followingCount: Int,
    @c_2("userId")
    val userId: Int? = null,
    @c_2("notificationTime")
    val notificationTime: NotificationTimeSchema? = null,
    @c_2("tags")
    val tags: ProfileTagsSchema? = null,
    @c_2("checklist")
    val checklist: List<UserCheckListItemSchema>? = null,
    @c_2("isProUser")
    val isProUser: Boolean,
    @c_2("profilePhoto")
    val profilePhoto: String?,
    @c_2("goalId")
    val goalId: Int?,
    @c_2("lotteryState")
    val lotteryState: String,
    @c_2("hasKeyFacts")
    val hasKeyfacts: Boolean,
    @c_2("registeredUser")
    val registeredUser: Boolean,
    @c_2("role")
    val role: String,
)
