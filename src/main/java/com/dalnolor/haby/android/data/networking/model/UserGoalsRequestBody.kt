/*
 * Request body carrying just the id of one goal.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class UserGoalsRequestBody(
    @c_2("id") val id: Int
)
