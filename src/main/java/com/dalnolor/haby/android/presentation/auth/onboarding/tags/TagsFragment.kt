/*
 * Shows the tags held in user data storage as toggleable items in a flow layout, either as an
 * onboarding step or while editing a profile, and saves the choice through the view model.
 * onViewCreated reads a first-discover preference, sets the title, toolbar, back handling and
 * buttons for the current mode, then adds one TagItem per available tag with a toggle callback.
 * During onboarding each toggle saves at once; when editing, the secondary button saves the
 * current selection. After the dismiss event the fragment moves on to home, goes back, or shows
 * the intentions popup, which navigates up once it is dismissed.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.tags

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.plusAssign
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.TagSchema
import com.dalnolor.haby.android.data.repository.OnBoardingProgress
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentTagsBinding
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsPopup
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.custom.ViewHelper.OnBoardingStepsTypes
import com.dalnolor.haby.android.presentation.profile.avatar.ChooseAvatarFragmentArgs
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Key of a boolean in the user preferences; it is read here and cleared to false the first time
 * the editing screen opens with it set.
 */
private const val argTheAppFirstDiscover = "38.the.app.first.discover"

class TagsFragment : InjectedBaseFragment(R.layout.fragment_tags) {

    private val binding by viewBinding(FragmentTagsBinding::bind)
    private val viewModel: TagsViewModel by viewModel()
    private val args: ChooseAvatarFragmentArgs by navArgs()

    /**
     * Captured before the preference is cleared, so the back and dismiss handlers still see the
     * value the screen opened with.
     */
    private var isFirstDiscover: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prefs = viewModel.userDataStorage.preferences
        isFirstDiscover = prefs.getBoolean(argTheAppFirstDiscover, false)
        // The intentions popup is flagged only on a first discovery whose popup the view model has
        // not yet recorded as shown.
        viewModel.showIntentions = (isFirstDiscover && !viewModel.intentionsShown)

        if (args.isEditingProfile) {
            binding.secondaryButton.setLabelResourceId(R.string.cancel)
            binding.textTitle.isVisible = false

            // The preference is read again before it is cleared; commit() writes it synchronously,
            // so this branch runs only once per stored true.
            if (prefs.getBoolean(argTheAppFirstDiscover, false)) {
                prefs.edit().putBoolean(argTheAppFirstDiscover, false).commit()

                binding.textTitle.isVisible = true
                binding.textTitle.text = resources.getString(R.string.dont_worry_tags)
                repository.toolbarConfigHandler?.invoke(ToolbarConfig())
                // The toolbar back action and the system back button share the same rule, so both
                // lead to the popup on a first discovery.
                repository.onBackClick?.invoke { if (isFirstDiscover) showIntentionsPopup() else findNavController().navigateUp() }
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { if (isFirstDiscover) showIntentionsPopup() else findNavController().navigateUp() }

            } else {
                repository.toolbarConfigHandler?.invoke(ToolbarConfig(title = resources.getString(R.string.your_vibe), navController = findNavController()))
            }

        } else {
            binding.textTitle.isVisible = true
            binding.secondaryButton.isButtonEnabled = true
            repository.toolbarConfigHandler?.invoke(ToolbarConfig(isVisible = false))
            repository.progressEvent.value = OnBoardingStepsTypes.ON_BOARDING_TAGS.progress
            repository.questionProgressEvent.value =
                OnBoardingProgress(
                    OnBoardingStepsTypes.ON_BOARDING_TAGS.step,
                    OnBoardingStepsTypes.values().size
                )

            binding.secondaryButton.setLabelResourceId(R.string.skip_for_now)
            binding.buttonSelectAll.isVisible = false

            // An empty callback consumes system back presses, so onboarding cannot be left with
            // the back button.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        }

        viewModel.userDataStorage.tags?.availableTags?.forEach { tag ->
            binding.tagsFlowLayout += TagItem(
                requireContext(),
                tag,
                viewModel.userDataStorage.tags?.selectedTags?.contains(tag.id) == true
            ) {
                // The button is turned off first and turned on again only if a tag is selected and
                // some item differs from the stored selection. For example, with stored {1} and
                // items 1 and 2 selected, item 2 is selected but not stored, so the button is
                // enabled. If storage has no tags, contains yields null and neither branch runs.
                binding.secondaryButton.isButtonEnabled = false
                if (binding.tagsFlowLayout.children.any { (it as TagItem).tagSelected }) {
                    binding.tagsFlowLayout.children.forEach {
                        val item = it as TagItem

                        viewModel.userDataStorage.tags?.selectedTags?.contains(item.tagEntity.id)
                            .let { selected ->
                                if (selected == true && item.tagSelected.not()) {
                                    binding.secondaryButton.isButtonEnabled = true
                                } else if (selected == false && item.tagSelected) {
                                    binding.secondaryButton.isButtonEnabled = true
                                }
                            }
                    }
                }
                // Select all stays usable while at least one item is unselected.
                binding.buttonSelectAll.isButtonEnabled =
                    binding.tagsFlowLayout.children.any { !(it as TagItem).tagSelected }

                if (!args.isEditingProfile) {
                    repository.showLoading(false)

                    // onEach assigns every selected tag in turn to selectedTag, so the last one in
                    // layout order is the value that remains.
                    val selected =
                        binding.tagsFlowLayout.children.filter { (it as TagItem).tagSelected }.toList()
                            .map { (it as TagItem).tagEntity }
                            .onEach { viewModel.userDataStorage.selectedTag = it }.toList()
                    // During onboarding each toggle saves the full current selection at once,
                    // without waiting for a button press.
                    viewModel.setTags(selected)
                }
            }
        }

        // Leaves the screen once the tags have been saved
        p_2.A(this, viewModel.dismissEvent) {
            if (!args.isEditingProfile) {
                p_2.z(
                    this, TagsToHomeAction(
                        false
                    )
                )
            } else {
                // isFirstDiscover still holds the value read at startup, even though the
                // preference was already cleared.
                if (isFirstDiscover) {
                    showIntentionsPopup()
                } else {
                    findNavController().navigateUp()
                }
            }
        }

        // On a failed save, allows saving again while any tag is selected
        p_2.C(this, viewModel) {
            if (binding.tagsFlowLayout.children.any { (it as TagItem).tagSelected }) {
                binding.secondaryButton.isButtonEnabled = true
            }
        }

        binding.secondaryButton.setClickListener {
            repository.showLoading(false)
            binding.secondaryButton.isButtonEnabled = false

            val selectedTags = mutableListOf<TagSchema>().apply {
                if (args.isEditingProfile) {
                    binding.tagsFlowLayout.children.forEach {
                        val item = (it as TagItem)

                        if (item.tagSelected) {
                            this.add(item.tagEntity)
                        }
                    }
                } else {
                    // Skipping onboarding saves one tag picked at random; with no available tags
                    // the list stays empty and setTags gets an empty list.
                    viewModel.userDataStorage.tags?.availableTags?.randomOrNull()?.let { tag ->
                        viewModel.userDataStorage.selectedTag = tag
                        this += tag
                    }
                }
            }.toList()

            viewModel.setTags(selectedTags)
        }

        // With no tags in the layout, any() returns false and select all starts disabled.
        binding.buttonSelectAll.isButtonEnabled =
            binding.tagsFlowLayout.children.any { !(it as TagItem).tagSelected }
        binding.buttonSelectAll.setClickListener {
            // Select all marks every item and restyles it directly; the toggle callback is not
            // run, so nothing is saved until the secondary button is pressed.
            binding.buttonSelectAll.isButtonEnabled = false
            binding.secondaryButton.isButtonEnabled = true
            binding.tagsFlowLayout.children.forEach {
                val item = (it as TagItem)
                item.tagSelected = true
                item.updateStyle()
            }
        }

        repository.hideLoading()
    }

    private fun showIntentionsPopup() {
        // The root view is hidden and the toolbar hidden while the popup is shown; navigating up
        // on dismissal leaves the screen.
        binding.root.isInvisible = true

        repository.toolbarConfigHandler?.invoke(ToolbarConfig(isVisible = false))
        IntentionsPopup().apply popup@{
            onDismissCallback = {
                this@TagsFragment.findNavController().navigateUp()
            }
        }.show(childFragmentManager, "javaClass")
    }
}
