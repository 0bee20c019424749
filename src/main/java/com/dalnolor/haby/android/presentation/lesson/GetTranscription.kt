package com.dalnolor.haby.android.presentation.lesson

/**
 * Only FEEDBACK and RATING post a result; other types do nothing.
 */
fun getTranscription(type: TheoryTypesView.TheoryType, vm: LessonViewModel, revision: String) {
    when(type) {
        TheoryTypesView.TheoryType.FEEDBACK -> {
            vm.feedbackResult.postValue(vm.fetchFeedText(revision))
        }
        TheoryTypesView.TheoryType.RATING -> {
            vm.ratingResult.postValue(vm.fetchFeedText(revision))
        }
        else -> {}
    }
}
