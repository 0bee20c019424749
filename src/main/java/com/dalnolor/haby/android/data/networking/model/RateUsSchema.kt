/*
 * Carries three integer ratings, a game string and optional feedback text that stays null unless
 * set.
 */
package com.dalnolor.haby.android.data.networking.model

data class RateUsSchema(
    var informationClear: Int,
    var recommendToFriend: Int,
    var smarter: Int,
    var game: String,
    var feedback: String? = null
)
