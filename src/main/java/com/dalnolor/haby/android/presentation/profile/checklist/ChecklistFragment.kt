/*
 * Shows the user's checklist from the profile view model's storage, sorted and rendered by
 * ChecklistAdapter, under a title that counts completed items. A row action either opens the
 * onboarding video held in a child container or starts widget creation. The video's completion
 * callback and the back-press handler both hide the video and restore the navigating toolbar. The
 * widget and the list are refreshed on resume, and analytics events are sent when the screen opens
 * and when the video is closed.
 */
package com.dalnolor.haby.android.presentation.profile.checklist

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.presentation.auth.onboarding.OnBoardingVideoFragment
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.addDivider
import com.dalnolor.haby.android.presentation.extension.setTextColorRange
import viewbinding.viewBinding
import com.dalnolor.haby.android.presentation.profile.edit.EditProfileViewModel
import com.dalnolor.haby.android.services.widgets.BaseWidget
import app.ui.binding.FragmentChecklistBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import sorting.ItemOrderComparator

class ChecklistFragment : InjectedBaseFragment(R.layout.fragment_checklist) {

    private val binding by viewBinding(FragmentChecklistBinding::bind)

    private val viewModel: EditProfileViewModel by viewModel()

    private var videoFragment: OnBoardingVideoFragment? = null

    /**
     * Builds a two-line title: the start text, a newline, then the formatted completion count. The
     * colour range starts at the end of the start text and spans count + 1 characters, which is
     * the newline plus as many characters as the completed count has digits. For example, a start
     * text 10 characters long with 12 completed items gives a range of 10 to 13.
     */
    private fun updateTitle(list: List<UserCheckListItemSchema>) {
        val start = resources.getString(R.string.completed_initial_tasks_start)
        val first =
            list.count { it.isCompleted }.toString()
        val count: Int = first.length

        val description = resources.getString(
            R.string.completed_initial_tasks,
            list.count { it.isCompleted }
                .toString(),
            list.size
                .toString()
        )
        binding.textTitle.setTextColorRange(
            start.length,
            start.length + count + 1,
            "$start\n$description",
            R.color.mystic_light
        )
    }

    override fun onResume() {
        super.onResume()
        // Only on API 26 and up is the medium widget refreshed from user storage and the list
        // rebound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BaseWidget.updateMedium(requireActivity().applicationContext, viewModel.userDataStorage)
            binding.recyclerKeyFacts.adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        update.setToolbarUpdateValue?.invoke(ToolbarConfig(navController = findNavController()))

        binding.recyclerKeyFacts.addDivider(resources.getDrawable(R.drawable.check_list_divider))
        // If no checklist items are stored, neither the title nor the adapter is set, so the list
        // stays empty.
        viewModel.userDataStorage.checkListItems.value?.let { list ->

            updateTitle(list)
            binding.recyclerKeyFacts.adapter =
                ChecklistAdapter(list.sortedWith(ItemOrderComparator(24))) { type ->
                    when (type) {
                        ChecklistAdapter.ChecklistActionType.INTRODUCTION_VIDEO -> {
                            update.setToolbarUpdateValue?.invoke(ToolbarConfig(title = ""))
                            // The callback is assigned before show() so the video fragment has it
                            // when it calls back. When invoked, it rebinds the list, restores the
                            // navigating toolbar, recounts the title from the captured list and
                            // hides the video.
                            videoFragment = childFragmentManager.findFragmentById(R.id.containerUploadVideo) as OnBoardingVideoFragment
                            videoFragment?.callback = {
                                binding.recyclerKeyFacts.adapter?.notifyDataSetChanged()
                                update.setToolbarUpdateValue?.invoke(ToolbarConfig(navController = findNavController()))
                                updateTitle(list)
                                videoFragment?.skipIntroduction()
                            }
                            videoFragment?.show()
                        }
                        ChecklistAdapter.ChecklistActionType.ADD_WIDGET -> BaseWidget.createWidget(
                            requireActivity()
                        )
                    }
                }
        }
        binding.button.setClickListener {
            findNavController().navigateUp()
        }
        // While the intro video is visible, back closes the video instead of leaving the screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The handler is tied to the view lifecycle, so it is removed with the view. If the
            // video was never opened or is hidden, back just navigates up.
            videoFragment?.view?.let {
                if (it.isVisible) {
                    // Records how far the video was watched, then hides it and restores the
                    // toolbar title that was cleared when the video opened.
                    viewModel.trackEvent(
                        EventTrackRequestBody(
                            eventName = EventName.VIDEO_CLOSE.stringValue,
                            eventPayload = EventPayload(
                                watchedVideoLength = videoFragment?.getVideoProgress(requireContext())
                            )
                        )
                    )
                    videoFragment?.skipIntroduction()
                    update.setToolbarUpdateValue?.invoke(ToolbarConfig(navController = findNavController()))
                } else {
                    findNavController().navigateUp()
                }
            } ?: run {
                findNavController().navigateUp()
            }
        }
        // This event is sent every time the view is created.
        viewModel.trackEvent(
            EventTrackRequestBody(eventName = EventName.FRESHMAN_CHECKLIST_EXPLORATION.stringValue)
        )
    }
}
