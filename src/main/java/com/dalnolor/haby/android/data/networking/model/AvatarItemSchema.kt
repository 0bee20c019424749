/*
 * Describes a purchasable avatar item whose poses list holds further items of the same shape, so
 * items can nest as a tree.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * isPurchased is the only var, so it can change after parsing while the rest stay fixed, and poses
 * may be null rather than empty.
 */
data class AvatarItemSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("orderIndex")
    val orderIndex: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("isPurchased")
    var isPurchased: Boolean,
    @SerializedName("isLocked")
    val isLocked: Boolean,
    @SerializedName("price")
    val price: Int,
    @SerializedName("poses")
    val poses: List<AvatarItemSchema>?,
)
