/*
 * Count item with an assertUrl string and a reassignable id that defaults to 0.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class CountHabyItem(
    var id: Int = 0,
    val assertUrl: String
)
