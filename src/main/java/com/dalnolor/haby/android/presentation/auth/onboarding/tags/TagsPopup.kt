/*
 * Full-screen onboarding dialog where the user picks interest tags. It fills tagsFlowLayout with
 * one TagItem per available tag from userDataStorage, pre-checking those whose id is in
 * selectedTags. The secondary button collects the checked chips and hands them to
 * TagsViewModel.setTags. When saving finishes, the view model's dismissEvent closes the dialog,
 * and onDismiss then runs onDismissCallback. Loading state from mainViewModel shows or hides the
 * overlay, and errorEvents re-enables the button so the user can try again.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.tags

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.TagSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils
import app.ui.binding.ExerciseFlowBinding

class TagsPopup : BaseDialogFragment() {

    private val viewModel: TagsViewModel by viewModel()

    private lateinit var binding: ExerciseFlowBinding

    /* * * * * * * * * * * *
     *
     * Easy methods
     *
     * * * * * * * * * * * */

    private fun showLoading() {
        // The disable layer and the spinner are always toggled together, here and in hideLoading.
        binding.layoutDisableLayer.isVisible = true
        binding.circularProgressIndicator.isVisible = true
    }

    private fun hideLoading() {
        binding.layoutDisableLayer.isVisible = false
        binding.circularProgressIndicator.isVisible = false
    }

    /* * * * * * * * * * * *
     *
     * Predefined methods
     *
     * * * * * * * * * * * */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the full-screen theme
        // to apply. With isCancelable false, back presses and outside taps leave the dialog open.
        setStyle(STYLE_NORMAL, R.style.Widget_Haby_DialogFullScreen)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ExerciseFlowBinding.bind(inflater.inflate(R.layout.popup_tags, container, false))
        return binding.root
    }

    /**
     * The host sets this before showing the dialog. It runs after each dismissal, including the
     * one triggered by dismissEvent.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding.buttonSelectAll.isVisible = false
        binding.root.setPaddingTop(DimensionUtils.dpToPx(76))
        binding.textTitle.text = resources.getString(R.string.session_tog_subtitle)
        binding.textTitle.isVisible = true
        binding.secondaryButton.setButtonEnabled(true)
        // With the impulse paywall, the 76dp top padding set above becomes 32dp, the top margin
        // becomes 0 and the description line is shown.
        if (viewModel.userDataStorage.paywall?.name == PaywallType.IMPULSE.stringValue) {
            binding.root.setMarginTop(0)
            binding.root.setPaddingTop(DimensionUtils.dpToPx(32))
            binding.textDescription.isVisible = true
            binding.textDescription.text = resources.getString(R.string.session_tog_title1)
        }
        hideLoading()

        // Screen-view event. The paywall field is null when no paywall is stored.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.SET_INTERESTS_SCREEN.stringValue,
                eventPayload = EventPayload(paywall = viewModel.userDataStorage.paywall?.name)
            )
        )

        // If tags or availableTags is null, no chips are added. The "== true" check turns a null
        // selectedTags into "not selected".
        viewModel.userDataStorage.tags?.availableTags?.forEach { item ->
            val tv = TagItem(
                requireContext(),
                item,
                viewModel.userDataStorage.tags?.selectedTags?.contains(item.id) == true,
            ) {
                binding.secondaryButton.setButtonEnabled(true)
                // Each click enables the button. When at least one chip is checked, each chip is
                // also compared with the stored selectedTags. For example, with stored ids [3] and
                // chip 3 now unchecked, the mismatch enables it as well. The casts require
                // tagsFlowLayout to hold nothing but TagItem children.
                if (binding.tagsFlowLayout.children.any { (it as TagItem).tagSelected }) {
                    binding.tagsFlowLayout.children.forEach { item ->
                        val select = viewModel.userDataStorage.tags?.selectedTags?.contains((item as TagItem).tagEntity.id)
                        if(select == true && !item.tagSelected || select == false && item.tagSelected) {
                            binding.secondaryButton.setButtonEnabled(true)
                        }
                    }
                }
            }
            binding.tagsFlowLayout.addView(tv)
        }

        // Observers use the fragment as lifecycle owner.
        viewModel.dismissEvent.observe(this) { dismissAllowingStateLoss() }
        mainViewModel.loadingState.observe(this) { state ->
            if (state.isLoading) showLoading()
            else hideLoading()
        }
        viewModel.errorEvents.observe(this) {
            hideLoading()
            binding.secondaryButton.setButtonEnabled(true)
        }

        // The button is disabled while the request runs so it cannot be submitted twice. It is
        // enabled again by errorEvents, or the dialog closes on success.
        binding.secondaryButton.setClickListener {
            showLoading()
            binding.secondaryButton.setButtonEnabled(false)

            val list = arrayListOf<TagSchema>()
            binding.tagsFlowLayout.children.forEach { item ->
                if ((item as TagItem).tagSelected) {
                    list.add(item.tagEntity)
                }
            }
            // When nothing is checked, a random available tag is stored as selectedTag and sent
            // instead. If no tags are available, randomOrNull gives null and an empty list is
            // sent.
            if(list.isEmpty()) {
                // Nothing picked: fall back to a random available tag
                viewModel.userDataStorage.tags?.availableTags?.randomOrNull()?.let { tag ->
                    viewModel.userDataStorage.selectedTag = tag
                    list.add(tag)
                }
            }
            viewModel.setTags(list)
        }
    }

    /* // * * * * * * * * * *
     *
     * Companion
     *
     * // * * * * * * * * * */

    companion object {
        private const val DEFAULT_ARG = -0
    }
}
