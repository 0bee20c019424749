/*
 * Reacts to a topic callback by showing a purchase popup in the fragment's child fragment manager.
 * If the popup reports that the user chose to save anyway, the view model's current lesson is
 * marked opened and then opened. The topic argument is not read; the view model's topic is used
 * instead.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.android.data.networking.model.LessonState
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.networking.model.getCurrentLesson
import com.dalnolor.haby.android.presentation.stores.PopupTopicPurchase

internal class LessonDescriptionFragmentOnViewCreatedLambda(private val fragment: LessonDescriptionFragment) : Function1<TopicSchema, Unit> {
    override fun invoke(topic: TopicSchema) {
        PopupTopicPurchase().apply {
            val manager: FragmentManager = fragment.childFragmentManager
            // Requires the view model's topicSchema to hold a value when invoked; a null here
            // throws before the popup is shown.
            this.topic = fragment.viewModel.topicSchema.value!!
            show(manager, "javaClass")
            onResult = { isSaveAnyway ->
                if (isSaveAnyway) {
                    // The state is changed in place first, so the lesson object handed to
                    // openLesson already carries the OPENED state.
                    fragment.viewModel.topicSchema.value?.getCurrentLesson()?.apply {
                        state = LessonState.OPENED.stringValue
                    }
                    fragment.viewModel.openLesson(fragment.viewModel.topicSchema.value?.getCurrentLesson())
                }
            }
        }
    }
}
