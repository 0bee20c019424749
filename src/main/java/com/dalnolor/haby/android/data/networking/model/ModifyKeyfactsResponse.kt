/*
 * Gson decodes topic and tag filter lists plus a flag; as a plain class, it has no generated
 * equals or copy.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

class ModifyKeyfactsResponse(

    @SerializedName("topics")
    val topics: List<KeyfactFilterItem>,
    @SerializedName("tags")
    val tags: List<KeyfactFilterItem>,
    @SerializedName("hasKeyFacts")
    val hasKeyfacts : Boolean

)
