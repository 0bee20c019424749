/*
 * Fetches a random keyfact, or the one for the given topic id, and posts it to specificEvent,
 * after its icon is enqueued when one exists.
 */
package com.dalnolor.haby.android.presentation.topics

internal suspend fun TopicsViewModel.loadRandomTopicKeyfact(topicId: Int?) {
    val result = if (topicId == null) {
        getKeyfactUseCase.repository.api.getRandomKeyfact()
    } else {
        getKeyfactUseCase.repository.api.getKeyfactById(topicId)
    }
    result.keyfact.icon?.let { icon -> glideManager.enqueueImages(listOf(icon)) { specificEvent.value = result } }
        ?: run { specificEvent.value = result }
}
