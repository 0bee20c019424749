package com.dalnolor.haby.android.presentation.lesson.description

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.getCurrentLesson
import com.dalnolor.haby.android.databinding.FragmentLessonDescriptionBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.main.HomeFragmentDirections
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import viewbinding.viewBinding

/**
 * The topic preview: the selected topic's table of contents, its levels with their lessons. A
 * lesson that can be opened opens from its row, the current one also from the start button.
 */
class LessonDescriptionFragment : InjectedBaseFragment(R.layout.fragment_lesson_description) {
    val viewModel: TopicsViewModel by lazy { TopicsViewModelProvider(requireActivity()).invoke() }
    val binding by viewBinding(FragmentLessonDescriptionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selecting the topic raised the loading layer; the preview is what it waited for.
        repository.hideLoading()
        val topic = viewModel.topicSchema.value ?: return
        binding.textTitle.text = topic.title
        binding.textSubtitle.text = topic.subtitle
        binding.recyclerView.adapter = TableOfContentLevelAdapter(
            topic.levels ?: emptyList(),
            viewModel.preferences,
            topic.isPurchased,
            topic.getCurrentLesson(),
            {},
            { viewModel.openLesson(it) }
        )
        binding.buttonBack.setOnClickListenerSafe { findNavController().popBackStack() }
        binding.buttonStart.clickListener = { viewModel.openLesson(topic.getCurrentLesson()) }
        p_2.A(this, viewModel.lessonOpened) {
            p_2.z(this, HomeFragmentDirections.actionHomeFragmentToLessonFragment())
        }
        // A lesson of a topic the learner doesn't own: the topic's purchase popup.
        p_2.A(this, viewModel.purchaseRequired) { LessonDescriptionFragmentOnViewCreatedLambda(this).invoke(topic) }
    }

    companion object {
        /** Haby's pictures for light and dark screens; screens pick one by index or at random. */
        val lightImages = listOf(R.drawable.ic_character_1, R.drawable.ic_character_2)
        val darkImages = listOf(R.drawable.ic_character_dark_1, R.drawable.ic_character_dark_2)
        val dayImages get() = lightImages
        val nightImages get() = darkImages
    }
}
