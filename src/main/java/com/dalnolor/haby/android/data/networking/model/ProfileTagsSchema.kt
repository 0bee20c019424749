/*
 * Gson-mapped pair of the tag objects on offer and the chosen tag ids.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ProfileTagsSchema(

    @SerializedName("available_tags")
    val availableTags: List<TagSchema>,

    @SerializedName("selected_tags")
    var selectedTags: List<Int>,


    )
