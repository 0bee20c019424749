package com.dalnolor.haby.android.services.widgets

import com.dalnolor.haby.android.data.networking.model.RandomKeyfactResponse

/**
 * This will be saved to differentiate when to automatically poll
 * for a new keyfact-of-the-day (once per day).
 */
data class DailyKeyfact(
    val updatedAt: Int,
    val keyfact: RandomKeyfactResponse,
)
