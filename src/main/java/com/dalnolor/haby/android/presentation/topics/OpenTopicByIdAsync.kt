/*
 * Fetches a topic by id, caches it, then selects it with the lesson flag.
 */
package com.dalnolor.haby.android.presentation.topics

internal suspend inline fun TopicsViewModel.openTopicByIdAsync(id: Int, lesson: Boolean) {
    topicsUseCases.repository.api.getTopic(id).apply {
        cacheTopic(this)
        selectTopic(this, lesson)
    }
}
