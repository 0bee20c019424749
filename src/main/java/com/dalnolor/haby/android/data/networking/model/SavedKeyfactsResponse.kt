/*
 * Holds a saved-keyfacts reply as three lists: topics and tags share the KeyfactFilterItem type,
 * keyfacts holds KeyFactSchema entries, and the constructor sets all three once.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

class SavedKeyfactsResponse {
    @c_2("topics")
    val topics: List<KeyfactFilterItem>

    @c_2("tags")
    val tags: List<KeyfactFilterItem>

    @c_2("keyfacts")
    val keyfacts: List<KeyFactSchema>

    constructor(topics: List<KeyfactFilterItem>, tags: List<KeyfactFilterItem>, keyfacts: List<KeyFactSchema>) {
        this.topics = topics
        this.tags = tags
        this.keyfacts = keyfacts
    }
}
