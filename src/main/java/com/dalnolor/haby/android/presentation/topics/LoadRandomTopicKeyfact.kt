package com.dalnolor.haby.android.presentation.topics

private suspend fun TopicsViewModel.loadRandomTopicKeyfact(topicId: Int?) {
    val result = if (topicId == null) {
        getKeyfactUseCase.gameRepository.gameApi.getRandomKeyfact()
    } else {
        getKeyfactUseCase.gameRepository.gameApi.getKeyfactById(topicId)
    }
    // With an icon, the event is posted only after the icon is preloaded; otherwise it is posted
    // at once.
    result.keyfact.icon?.let { icon -> glideManager.preload(listOf(icon)) { specificEvent.value = result } }
        ?: run { specificEvent.value = result }
}
