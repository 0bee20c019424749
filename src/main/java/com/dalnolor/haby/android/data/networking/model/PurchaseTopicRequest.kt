/*
 * Request body carrying an integer topic id under key topicId.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class PurchaseTopicRequest(@SerializedName("topicId") val topicId: Int)
