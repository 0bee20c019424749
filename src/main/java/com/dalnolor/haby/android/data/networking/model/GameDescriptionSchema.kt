/*
 * Gson builds the full description of one game from JSON: image, title and subtitle, level count,
 * the current level and the benefits list. currentLevel is a var and can be changed in place.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class GameDescriptionSchema(
    @c_2("id")
    val id: Int,
    @c_2("image")
    val image: String,
    @c_2("title")
    val title: String,
    @c_2("subtitle")
    val subtitle: String,
    @c_2("levels")
    val levels: Int,
    @c_2("currentLevel")
    var currentLevel: Int,
    @c_2("benefits")
    val benefits: List<BenefitSchema>
)
