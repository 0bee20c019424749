/*
 * Wraps a list of AgeSchema entries under one items key.
 */
package com.dalnolor.haby.android.data.networking.model

data class AgesListResponse(
    val items: List<AgeSchema>
)
