// Stand-in for the app's backend (not to be had): the endpoints of ReportingAPI. What the app reports is kept in
// BackendServer.records; a game answer also moves the game on.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.AnswerRequestBody

fun BackendServer.reportingRoutes() {
    mapOf("events" to "event", "answers" to "answer", "reports" to "report", "topic-suggestion" to "topic-suggestion",
        "level-feedback" to "level-feedback", "level-rate" to "level-rate").forEach { (path, kind) ->
        route("POST", path) { call ->
            record(kind, call.user, call.body)
            ok("Received")
        }
    }
    route("POST", "game-answer") { call ->
        val user = call.user
        val game = content.games.firstOrNull { it.id == call.int("question_type_id") } ?: throw ApiError(404, "not_found", "No such game")
        val level = call.int("index")
        val answer = call.body<AnswerRequestBody>()
        record("game-answer", user, answer)
        // An accepted answer on the current level opens the next one; the last level stays current.
        val current = user.gameLevels[game.id] ?: 0
        if (answer.isAccepted && level == current && level < game.levels - 1) user.gameLevels[game.id] = level + 1
        gameQuestion(user, game, user.gameLevels[game.id] ?: 0)
    }
}
