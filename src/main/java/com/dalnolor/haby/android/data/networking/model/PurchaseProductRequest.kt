/*
 * Request body carrying an integer product id under key productId.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class PurchaseProductRequest(@SerializedName("productId") val productId: Int)
