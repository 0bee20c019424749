// Stand-in for the app's backend (not to be had): the endpoints of AccountAPI.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.AccountSchema
import com.dalnolor.haby.android.data.networking.model.AgesListResponse
import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.android.data.networking.model.CalendarDaySchema
import com.dalnolor.haby.android.data.networking.model.ChangeDisplayNameRequestBody
import com.dalnolor.haby.android.data.networking.model.ChecklistRequestBody
import com.dalnolor.haby.android.data.networking.model.DailyBonusSchema
import com.dalnolor.haby.android.data.networking.model.EnrollDailyBonusResponse
import com.dalnolor.haby.android.data.networking.model.ImprovementAreasListResponse
import com.dalnolor.haby.android.data.networking.model.KeyfactFilterItem
import com.dalnolor.haby.android.data.networking.model.LearningProfilePhotoResponse
import com.dalnolor.haby.android.data.networking.model.LearningTimeListResponse
import com.dalnolor.haby.android.data.networking.model.LotteryResponse
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsResponse
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.android.data.networking.model.ProStatusRequest
import com.dalnolor.haby.android.data.networking.model.ProfileTagsSchema
import com.dalnolor.haby.android.data.networking.model.SavedKeyfactsResponse
import com.dalnolor.haby.android.data.networking.model.StatisticsDetailSchema
import com.dalnolor.haby.android.data.networking.model.StatisticsItemSchema
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.networking.model.SubscriptionStateResponse
import com.dalnolor.haby.android.data.networking.model.TagRequestBody
import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.data.networking.model.UserGoalsRequestBody
import com.google.gson.JsonElement
import java.time.LocalDate

fun BackendServer.tagsOf(user: Learner) = ProfileTagsSchema(content.tags, user.tags)

fun BackendServer.completedTopics(user: Learner) = content.topics.count { topic -> topic.lessons.all { it.lessonId in user.completedLessons } }

fun BackendServer.checklist(user: Learner) = copy(content.checklist).onEach { it.isCompleted = it.id in user.checklistDone }

fun BackendServer.statistics(user: Learner, today: LocalDate) = StatisticsSchema(
    StatisticsItemSchema(
        user.completedLessons.size,
        listOf(
            StatisticsDetailSchema(0, completedTopics(user).toString(), "Topics completed"),
            StatisticsDetailSchema(1, user.savedKeyfacts.size.toString(), "Key facts saved")
        )
    ),
    StatisticsItemSchema(user.streak(today), null, (user.activeDays + user.frozenDays).sorted().map {
        CalendarDaySchema(it.dayOfMonth, it.monthValue, it.year, it in user.frozenDays && it !in user.activeDays)
    }),
    StatisticsItemSchema(user.activeDays.size),
    StatisticsItemSchema(user.coins),
    users.values.count { today in it.activeDays },
    user.experience,
    user.freezes,
    user.lastStreak()
)

fun BackendServer.account(user: Learner, today: LocalDate) = AccountSchema(
    user.name, user.email, user.avatar, null, "B", user.authMethod, user.verified, statistics(user, today),
    users.values.count { user.id in it.following }, user.following.size, user.id, user.notificationTime, tagsOf(user),
    checklist(user), user.isPro, user.profilePhoto, user.goalId, user.lotteryState, user.savedKeyfacts.isNotEmpty(),
    user.registered, user.role
)

/** Answers the app posts and reads nowhere else are kept with the user, by path. */
private fun BackendServer.storeAnswer(path: String) = route("POST", path) { call ->
    call.user.answers[path] = gson.fromJson(call.body, JsonElement::class.java)
    ok("Saved")
}

private fun BackendServer.goals(user: Learner, path: String, all: List<UserGoalSchema>) =
    copy(all).onEach { it.isSelected = user.answers[path]?.asJsonObject?.get("id")?.asInt == it.id }

fun BackendServer.accountRoutes() {
    route("GET", "auth/me") { call -> account(call.user, call.today) }
    route("GET", "statistics") { call -> statistics(call.user, call.today) }
    route("GET", "improvement-areas-list") { ImprovementAreasListResponse(content.improvementAreas) }
    route("GET", "learning-times") { LearningTimeListResponse(content.learningTimes) }
    route("GET", "ages-list") { AgesListResponse(content.ages) }
    route("GET", "goals") { call -> goals(call.user, "set-goals", content.goals) }
    route("GET", "intentions") { call -> goals(call.user, "set-intentions", content.intentions) }
    listOf("gender", "set-intentions", "interests-quiz", "learning-experience-quiz", "learning-times", "age", "improvement-areas", "rate-us")
        .forEach { storeAnswer(it) }
    route("POST", "set-goals") { call ->
        val user = call.user
        val id = call.body<UserGoalsRequestBody>().id
        if (content.goals.none { it.id == id }) throw ApiError(400, "unknown_goal", "No such goal")
        user.goalId = id
        user.answers["set-goals"] = gson.toJsonTree(UserGoalsRequestBody(id))
        ok("Saved")
    }
    route("POST", "tags") { call ->
        val ids = call.body<TagRequestBody>().tagIds
        call.user.tags = content.tags.map { it.id }.filter { it in ids }
        ok("Saved")
    }
    route("GET", "checklist") { call -> checklist(call.user) }
    route("POST", "checklist") { call ->
        val body = call.body<ChecklistRequestBody>()
        if (content.checklist.none { it.id == body.id }) throw ApiError(404, "not_found", "No such checklist item")
        if (body.isCompleted) call.user.checklistDone += body.id else call.user.checklistDone -= body.id
        ok("Saved")
    }
    route("GET", "get-saved-key-facts") { call ->
        val user = call.user
        val topicIds = BackendServer.base64List(call.query["topicIds"]).mapNotNull { it.toIntOrNull() }
        val tagIds = BackendServer.base64List(call.query["tagIds"]).mapNotNull { it.toIntOrNull() }
        val saved = content.keyfacts().filter { it.third.id in user.savedKeyfacts }
        val savedTopics = saved.map { it.first }.distinct()
        val keyfacts = saved.filter { (topic) ->
            (topicIds.isEmpty() || topic.id in topicIds) && (tagIds.isEmpty() || topic.tags.any { it in tagIds })
        }.drop(call.query["offset"]?.toIntOrNull() ?: 0).take(call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
        SavedKeyfactsResponse(
            savedTopics.map { KeyfactFilterItem(it.id, it.title, it.id in topicIds) },
            content.tags.filter { tag -> savedTopics.any { tag.id in it.tags } }.map { KeyfactFilterItem(it.id, it.title, it.id in tagIds) },
            keyfacts.map { (topic, _, keyfact) -> keyfact.copy(isSaved = true, topicTitle = topic.title) }
        )
    }
    route("POST", "modify-saved-key-facts") { call ->
        val user = call.user
        val body = call.body<ModifyKeyfactsSchema>()
        val known = content.keyfacts().map { it.third.id }.toSet()
        user.savedKeyfacts += body.keyfactsToSave.filter { it in known }
        user.savedKeyfacts -= body.keyfactsToDelete.toSet()
        val topics = content.keyfacts().filter { it.third.id in user.savedKeyfacts }.map { it.first }.distinct()
        ModifyKeyfactsResponse(
            topics.map { KeyfactFilterItem(it.id, it.title) },
            content.tags.filter { tag -> topics.any { tag.id in it.tags } }.map { KeyfactFilterItem(it.id, it.title) },
            user.savedKeyfacts.isNotEmpty()
        )
    }
    route("POST", "auth/me/photo") { call ->
        val user = call.user
        // The photo is the first part of the multipart body.
        val text = String(call.bytes, Charsets.ISO_8859_1)
        val boundary = "--" + call.header("Content-Type").orEmpty().substringAfter("boundary=").trim('"')
        val start = text.indexOf("\r\n\r\n", text.indexOf(boundary)).takeIf { text.contains(boundary) && it >= 0 }
            ?: throw ApiError(400, "bad_request", "No photo in the request")
        val end = text.indexOf("\r\n$boundary", start).takeIf { it >= 0 } ?: text.length
        val name = "photos/${user.id}-${photos.size + 1}"
        photos[name] = call.bytes.copyOfRange(start + 4, end)
        user.profilePhoto = baseUrl + name
        LearningProfilePhotoResponse(true, baseUrl + name)
    }
    route("POST", "auth/me/avatar") { call ->
        val user = call.user
        val body = call.body<AvatarSchema>()
        val color = content.avatars.firstOrNull { it.id == body.color } ?: throw ApiError(404, "not_found", "No such avatar")
        val pose = color.poses.orEmpty().firstOrNull { it.id == body.pose }
        if (listOfNotNull(color, pose).any { it.price > 0 && it.productId !in user.ownedProducts }) {
            return@route ApiSuccessResponse("Buy this avatar first", false)
        }
        user.avatar = AvatarSchema(color.id, pose?.id, pose?.url ?: color.url)
        ok("Avatar saved")
    }
    route("POST", "auth/me/display-name") { call ->
        val name = call.body<ChangeDisplayNameRequestBody>().name.trim()
        if (name.isEmpty()) throw ApiError(400, "bad_name", "Please enter a name")
        call.user.name = name
        ok("Name saved")
    }
    route("GET", "request-role") { call ->
        // Roles decide pro access in the app, so a request is only kept for review, never granted here.
        record("request-role", call.user, mapOf("role" to call.query["role"]))
        ok("Role requested")
    }
    route("POST", "is-pro") { call ->
        call.user.isPro = call.body<ProStatusRequest>().isPro
        ok()
    }
    route("GET", "check-subscription-state") { call ->
        // No store can be asked here, so no subscription is known to be paid.
        record("check-subscription-state", call.user, call.query)
        SubscriptionStateResponse(null, "0", false)
    }
    route("GET", "earn-daily-bonus") { call ->
        val user = call.user
        val today = call.today
        DailyBonusSchema(if (user.bonusDate == today || user.bonusDate == today.minusDays(1)) user.bonusDay else 0, user.bonusDate == today)
    }
    route("POST", "earn-daily-bonus") { call ->
        val user = call.user
        val today = call.today
        if (user.bonusDate == today) throw ApiError(400, "bonus_taken", "Today's bonus is already taken")
        // Days in a row climb the bonus ladder; a missed day starts it again.
        val bonuses = content.rewards.dailyBonus
        user.bonusDay = if (user.bonusDate == today.minusDays(1) && user.bonusDay < bonuses.size) user.bonusDay + 1 else 1
        user.bonusDate = today
        user.coins += bonuses.getOrElse(user.bonusDay - 1) { 0 }
        EnrollDailyBonusResponse(DailyBonusSchema(user.bonusDay, true), "You got ${bonuses.getOrElse(user.bonusDay - 1) { 0 }} coins")
    }
    route("GET", "lottery-reward") { call ->
        call.user.lotteryState = "eligible"
        ok("You got a lottery ticket")
    }
    route("GET", "lottery") { call ->
        val user = call.user
        if (user.lotteryState != "eligible") throw ApiError(400, "no_ticket", "You have no lottery ticket")
        val prizes = content.lotteryPrizes.shuffled().take(3)
        prizes.forEach { prize ->
            when (prize.type) {
                "coins" -> user.coins += prize.value?.toIntOrNull() ?: 0
                "freeze" -> user.freezes += prize.value?.toIntOrNull() ?: 1
                "pose" -> content.avatars.flatMap { it.poses.orEmpty() }.firstOrNull { it.id == prize.id }?.let { user.ownedProducts += it.productId }
            }
        }
        user.lotteryState = "participated"
        LotteryResponse(prizes)
    }
    route("POST", "referrals") { call ->
        record("referral", call.user, call.body)
        ok()
    }
    route("GET", "referrals") { call ->
        record("referral", call.user, mapOf("v" to call.query["v"]))
        ok()
    }
}
