/*
 * Pairs a key fact schema with an optional lesson id, which may be null.
 */
package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.model.KeyFactSchema

data class KeyfactShareEntity(
    val keyFact: KeyFactSchema,
    val lessonId: Int?,
)
