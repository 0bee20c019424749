/*
 * Defines the JSON body for a single tracked event: a flat record whose Kotlin properties are
 * mapped to wire keys by Gson's SerializedName annotation, imported here under the alias c_2.
 * Callers build one instance with named arguments, setting only the fields that matter for that
 * event and leaving the rest at their defaults. Gson then turns the instance into a JSON object in
 * which each property is written under the key given in its annotation, not under its Kotlin name.
 * The var properties can still be filled in after construction, while the val ones are fixed once
 * the object is built, so any value that must be set later has to be one of the var properties.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * lets Gson create instances that keep these defaults for keys missing from the JSON it reads. The
 * first four properties default to an empty string rather than null, so with Gson's default
 * settings they are still written out, for example "Local_Device_ID": "", while null-defaulted
 * fields are left out of the output until given a value. As a data class, equals, hashCode and
 * copy cover every property, so copy(userId = 5) yields a new payload that differs only in
 * User_id. localDeviceId is the only non-nullable property.
 */
data class EventPayload(
    @c_2("Local_Device_ID")
    var localDeviceId: String = "",
    @c_2("User_name")
    var userName: String? = "",
    @c_2("User_email")
    var userEmail: String? = "",
    @c_2("Timestamp")
    var timeStamp: String? = "",
    @c_2("Login_type")
    val loginType: String? = null,
    @c_2("Signup_type")
    val signUpType: String? = null,
    @c_2("Topic_id")
    val topicId: Int? = null,
    @c_2("User_id")
    var userId: Int? = null,
    @c_2("Lesson_id")
    val lessonId: Int? = null,
    @c_2("Question_id")
    val questionId: Int? = null,
    @c_2("Error_descr")
    val errorDescription: String? = null,
    @c_2("Question_type_name")
    val questionTypeName: String? = null,
    @c_2("Error_code")
    val errorCode: Int? = null,
    @c_2("Key_fact_ID")
    val keyFactId: Int? = null,
    @c_2("Key_fact_text")
    val keyFactText: String? = null,
    @c_2("Started_with")
    val startedWith: String? = null,
    @c_2("Available_today")
    val availableToday: Int? = null,
    @c_2("Repetition_number")
    val repetitionNumber: Int? = null,
    @c_2("Score")
    val score: Int? = null,
    @c_2("Level_number")
    val levelNumber: Int? = null,
    @c_2("Rating")
    val rating: Int? = null,
    @c_2("Theory_type")
    val theoryType: String? = null,
    @c_2("Volume_level")
    val volume: Int? = null,
    @c_2("Skip_video_time")
    val skipVideoTime: Int? = null,
    @c_2("Item_name")
    val itemName: String? = null,
    @c_2("Subscription_type")
    val subscriptionType: String? = null,
    @c_2("ProductId")
    val productId: String? = null,
    @c_2("OwnerId")
    val ownerId: String? = null,
    @c_2("Font_size")
    val fontSize: Int? = null,
    @c_2("Enrolled_topics")
    val enrolledTopics: Int? = null,
    @c_2("Full_Video_Length")
    val fullVideoLength: Int? = null,
    @c_2("Watched_Video_Length")
    val watchedVideoLength: Int? = null,
    @c_2("Watched_Percent")
    val watchedPercent: Int? = null,
    @c_2("Lesson_success_count")
    val lessonSuccessCount: Int? = null,
    @c_2("Url")
    val url: String? = null,
    @c_2("Friend_id")
    val friendId: Int? = null,
    @c_2("Shared_user_id")
    val sharedUserId: Int? = null,
    @c_2("Is_my_profile ")
    val isMyProfile: Int? = null,
    @c_2("active_days_with_freezes")
    val activeDaysWithFreezes: Int? = null,
    @c_2("active_days_without_freezes")
    val activeDaysWithoutFreezes: Int? = null,
    @c_2("Source")
    val source: String? = null,
    @c_2("Duration")
    val durationMillis: String? = null,
    @c_2("Shared_to")
    var sharedTo: String? = null,
    @c_2("Search_term")
    var searchTerm: String? = null,
    @c_2("Results_count")
    var resultsCount: Int? = null,
    @c_2("Pro_status")
    var proStatus: String? = null,
    @c_2("Number_of_coins")
    var numberOfCoins: String? = null,
    @c_2("Color_id")
    var colorId: Int? = null,
    @c_2("Pose_id")
    var poseId: Int? = null,
    @c_2("Price")
    var price: Int? = null,
    @c_2("Status")
    var status: String? = null,
    @c_2("State")
    var state: String? = null,
    @c_2("Notification_type")
    var notificationType: String? = null,
    @c_2("Notification_method")
    var notificationMethod: String? = null,
    @c_2("Changed_status")
    var changedStatus: String? = null,
    @c_2("Select_everything ")
    var selectEverything: String? = null,
    @c_2("Option_chosen")
    var optionChosen: String? = null,
    @c_2("Goal_chosen")
    var goalChosen: String? = null,
    @c_2("SubscriptionId")
    var subscriptionId: String? = null,
    @c_2("Response_waiting_time")
    var responseWaitingTime: String? = null,
    @c_2("Topics_waiting_time")
    var topicsWaitingTime: String? = null,
    @c_2("Repetition_waiting_time")
    var repetitionWaitingTime: String? = null,
    @c_2("Total_waiting_time")
    var totalWaitingTime: String? = null,
    @c_2("Ad_placement")
    var adPlacement: String? = null,
    @c_2("Ad_order")
    var adOrder: String? = null,
    @c_2("Gift_name")
    var giftName: String? = null,
    @c_2("Tag_name")
    var tagName: String? = null,
    @c_2("Moves")
    var moves: Int? = null,
    @c_2("Timer")
    var timer: Int? = null,
    @c_2("Type")
    var type: String? = null,
    @c_2("OnBoardingType")
    var onBoardingType: String? = null,
    @c_2("Value")
    var value: String? = null,
    @c_2("Offer_type")
    var offerType: String? = null,
    @c_2("Media_source")
    var mediaSource: String? = null,
    @c_2("Update_type")
    var updateType: String? = null,
    @c_2("Paywall")
    var paywall: String? = null,
    @c_2("Num_lessons_completed")
    var numLessonsCompleted: Int? = null,
    @c_2("Checklist_task_title")
    var checklistTaskTitle: String? = null,
    @c_2("Ad_type")
    var adType: String? = null,
    @c_2("Unlocked_topics_count")
    var unlockedTopicsCount: Int? = null,
    @c_2("Lesson_topic")
    val lessonTopic: String? = null,
    @c_2("Success_rate")
    val successRate: Int? = null
)
