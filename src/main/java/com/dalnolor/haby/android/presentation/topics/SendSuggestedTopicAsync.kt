/*
 * Sends a user-suggested topic to the server, then posts null to topicEvent once the call returns
 * without throwing.
 */
package com.dalnolor.haby.android.presentation.topics

import com.dalnolor.haby.android.data.networking.model.TopicSuggestionRequestBody

internal suspend inline fun TopicsViewModel.sendSuggestedTopicAsync(topic: String) {
    sendSuggestedTopicUseCase.repository.api.sandSuggestedTopic(TopicSuggestionRequestBody(topic))
    topicEvent.value = null
}
