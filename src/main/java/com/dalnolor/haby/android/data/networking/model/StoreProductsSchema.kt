/*
 * Groups store products: a list of coin items plus a single SubscriptionsItemSchema object for
 * subscriptions.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class StoreProductsSchema(
    @c_2("coins")
    val coins: List<StoreProductItemSchema>,
    @c_2("subscriptions")
    val subscriptions: SubscriptionsItemSchema,
)
