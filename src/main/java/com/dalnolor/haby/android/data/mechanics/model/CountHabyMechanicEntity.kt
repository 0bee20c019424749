/*
 * Count mechanic whose timeLimit and config are fixed but whose items list can be reassigned.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class CountHabyMechanicEntity(
    val timeLimit: Int,
    var items: List<CountHabyItem>,
    val config : CountHabyQuestionPayload
)
