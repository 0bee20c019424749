/*
 * Wraps one isPro flag to send as a pro status request.
 */
package com.dalnolor.haby.android.data.networking.model

data class ProStatusRequest(
    val isPro: Boolean,
)
