/*
 * Gson model pairing an integer product id with its integer price.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class FreezeItemSchema(
    @c_2("productId")
    val productId: Int,
    @c_2("price")
    val price: Int
)
