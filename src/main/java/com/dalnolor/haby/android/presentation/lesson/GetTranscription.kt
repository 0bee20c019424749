package com.dalnolor.haby.android.presentation.lesson

/**
 * Only VIDEO and AUDIO post a result (the transcription read from revision, a URL); other types do nothing.
 */
fun getTranscription(type: TheoryTypesView.TheoryType, vm: LessonViewModel, revision: String) {
    when(type) {
        TheoryTypesView.TheoryType.VIDEO -> {
            vm.feedbackResult.postValue(vm.fetchFeedText(revision))
        }
        TheoryTypesView.TheoryType.AUDIO -> {
            vm.ratingResult.postValue(vm.fetchFeedText(revision))
        }
        else -> {}
    }
}
