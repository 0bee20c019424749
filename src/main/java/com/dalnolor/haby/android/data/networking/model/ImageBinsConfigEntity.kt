package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "item_edge" feeds itemSize and "falling_speed_mf" feeds fallingSpeedModifier.
 */
data class ImageBinsConfigEntity(
  @SerializedName("item_edge") val itemSize: Int,
  @SerializedName("falling_speed_mf") val fallingSpeedModifier: Float,
)
