/*
 * Describes one store product: a numeric id, an orderIndex, a string productId and an optional
 * imgUrl that defaults to null.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class StoreProductItemSchema(
    @c_2("id")
    val id: Int,
    @c_2("orderIndex")
    val orderIndex: Int,
    @c_2("productId")
    val productId: String,
    @c_2("imgUrl")
    val imgUrl: String? = null
)
