/*
 * Holds available and completed counts, a list of RepetitionQuestionSchema items, a daily-goal
 * flag and a session id; only sessionId is declared nullable.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class RepetitionResponse(
    @SerializedName("available") val available: Int,
    @SerializedName("completed") val completed: Int,
    @SerializedName("questions") val questions: List<RepetitionQuestionSchema>,
    @SerializedName("isDailyGoalReached") val isDailyGoalReached: Boolean,
    @SerializedName("sessionId") val sessionId: String?
)
