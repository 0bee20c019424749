// Stand-in for the app's backend (not to be had): the endpoints of FriendsAPI.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema

private fun BackendServer.userOf(call: Call) = users[call.int("user_id")] ?: throw ApiError(404, "not_found", "No such learner")

fun item(user: Learner) = FriendsListItemSchema(user.id, user.avatar, user.name, user.email, user.profilePhoto)

fun BackendServer.friendsOf(user: Learner) =
    FriendsListSchema(users.values.filter { user.id in it.following }.map { item(it) }, user.following.mapNotNull { users[it] }.map { item(it) })

private fun BackendServer.follow(user: Learner, other: Learner) {
    if (other.id == user.id) throw ApiError(400, "follow_self", "You can't follow yourself")
    if (user.following.add(other.id)) notify(other, "New follower", "${user.name} follows you now", "personal",
        settings = mapOf("notification_type" to "peer_profile", "user_id" to user.id.toString()))
}

fun BackendServer.friendsRoutes() {
    route("GET", "followers") { call ->
        call.user
        friendsOf(userOf(call))
    }
    route("GET", "search-profiles") { call ->
        val user = call.user
        val term = call.query["search_term"].orEmpty().trim()
        if (term.isEmpty()) listOf()
        else users.values.filter { it.id != user.id && it.registered && (it.name.contains(term, true) || it.email.contains(term, true)) }.map { item(it) }
    }
    route("GET", "follow") { call ->
        val other = userOf(call)
        follow(call.user, other)
        item(other)
    }
    route("DELETE", "unfollow") { call ->
        call.user.following -= call.int("user_id")
        ok("Unfollowed")
    }
    route("GET", "profile") { call ->
        call.user
        val today = call.today
        val other = userOf(call)
        LearnerPublicProfileResponseSchema(
            other.name, other.avatar, null, other.id, other.isPro, other.completedLessons.size, other.activeDays.size,
            other.streak(today), other.experience, tagsOf(other), other.following.size,
            users.values.count { other.id in it.following }, other.profilePhoto
        )
    }
    route("GET", "profile-referral") { call ->
        // The learner who shared the link and the one who opened it follow each other.
        val user = call.user
        val other = userOf(call)
        follow(user, other)
        follow(other, user)
        friendsOf(user)
    }
}
