/*
 * Wraps the JSON array under the key "phrases" as a list of PhrasesConfigItemEntity.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class RemoteConfigPhrasesEntity(
    @SerializedName("phrases") val phrases: List<PhrasesConfigItemEntity>
)
