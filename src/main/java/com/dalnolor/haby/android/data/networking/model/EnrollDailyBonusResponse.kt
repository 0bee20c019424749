/*
 * Gson model of a reply that carries a daily bonus and a message.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class EnrollDailyBonusResponse(
    @c_2("dailyBonus")
    val dailyBonus: DailyBonusSchema,
    @c_2("message")
    val message: String
)
