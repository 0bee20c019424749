/*
 * Pairs a product's name with its vendor product identifier as an immutable value.
 */
package com.dalnolor.haby.android.util

data class PendingGemsProduct(val name: String, val vendorProductId: String)
