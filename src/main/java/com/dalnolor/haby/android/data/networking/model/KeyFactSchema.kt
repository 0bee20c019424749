/*
 * One key fact inside a hint, with optional icon and fdlURL links.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * isSaved and animationProgress are var, so a fact can be updated in place.
 */
data class KeyFactSchema(
  @SerializedName("id") val id: Int,
  @SerializedName("title") val title: String,
  @SerializedName("icon") val icon: String? = null,
  @SerializedName("fdlURL") val fdlURL: String? = null,
  @SerializedName("isSaved") var isSaved: Boolean = false,
  @SerializedName("topicTitle") val topicTitle: String?,
  @SerializedName("animationProgress") var animationProgress: Int? = null,
)
