/*
 * Shows a full-screen, non-cancelable dialog where the user picks learning times during
 * onboarding. In onViewCreated it logs a screen event, shows a loading overlay, passes handlers
 * for the view model's errorEvents, learningTimesList and completion to p_2.A, and then calls
 * loadLearningTimes. Loaded items fill the shared adapter, where each tap toggles an item's
 * selection. The action button sends the selected items to saveLearningTimes, and completion
 * dismisses the dialog. The compact flag switches the theme, the close button's visibility and the
 * top padding.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.when_to_learn

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.LearningTimeSchema
import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsAdapter
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils
import app.ui.binding.PopupIntentionsBinding as ExerciseItemBinding

class WhenToLearnPopup (
) : BaseDialogFragment() {
    /**
     * Runs after super.onDismiss on every dismissal path, including the close button and
     * completion.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Read in onCreate and onViewCreated, so it must be set before the fragment is shown; later
     * changes do not restyle the dialog.
     */
    var compact = false


    /**
     * Starts empty and is filled by the list handler; a tap flips isSelected in place, so several
     * items can be selected, and a second tap clears one.
     */
    private val adapter by lazy {
        IntentionsAdapter(emptyList(), IntentionsAdapter.AdapterType.TIME) {
            it.isSelected = !it.isSelected
            binding.progress.adapter?.notifyDataSetChanged()
            binding.actionView.setButtonEnabled(true)
        }
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ExerciseItemBinding

    private val viewModel: IntentionsViewModel by viewModel()

    /**
     * Clears the overlay set at the start of onViewCreated; both the error handler and the list
     * handler call it.
     */
    private fun hideLoading() {
        with(binding) {
            layoutDisableLayer.isVisible = false
            circularProgressIndicator.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!compact) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_FullscreenTransparentDialogTheme)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_FullscreenTransparentDialogTheme2)
        }
        // Combined with the back-press callback, the only ways out are the close button and
        // completion.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ExerciseItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Committing with state loss avoids an IllegalStateException when shown after state is saved,
     * but the dialog may not be restored afterwards.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().also {
            it.add(this, tag)
        }.commitAllowingStateLoss()
    }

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

        (dialog?.window?.attributes)?.windowAnimations = R.style.AddTagAnimation_LeanBack

        // Back presses are swallowed while the popup is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {

        }
        binding.buttonClose.visibility = if (!compact) View.VISIBLE else View.INVISIBLE
        // Full mode uses 0 px of top padding; compact mode uses 16 dp.
        setPaddingTop(if (!compact) DimensionUtils.dpToPx(0) else DimensionUtils.dpToPx(16), binding.root)
        binding.subtitleText.text = resources.getString(R.string.what_work_that_i_want_to_learn)
        binding.textDescription.isVisible = false

        // The paywall name is null when the preferences hold no paywall.
        viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.SET_LEARING_TIME_SCREEN.stringValue, eventPayload = EventPayload(paywall = viewModel.userPreferences.paywall?.name)))
        binding.layoutDisableLayer.isVisible = true
        binding.circularProgressIndicator.isVisible = true

        // Re-enables the action button after an error, so a failed save can be retried.
        p_2.A(this, viewModel.errorEvents) {
            hideLoading()
            binding.actionView.setButtonEnabled(true)
        }
        p_2.A(this, viewModel.learningTimesList) {
            hideLoading()

            // Replaces the whole list, so a reload drops any earlier selections.
            adapter.items = it.items.map { item->
                UserGoalSchema(item.id, 0, item.title, item.assetUrl)
            }

            adapter.notifyDataSetChanged()

            binding.actionView.setButtonEnabled(true)

        }
        // Dismissing here also fires onDismissCallback through onDismiss.
        p_2.A(this, viewModel.completion) {
            dismissAllowingStateLoss()
        }
        binding.progress.adapter = this.adapter

        binding.actionView.setClickListener {
            // Stays disabled until an error or the next tap on an item turns it back on, which
            // blocks duplicate saves.
            binding.actionView.setButtonEnabled(false)
            viewModel.saveLearningTimes(
                (binding.progress.adapter as IntentionsAdapter).items.filter {
                    it.isSelected
                }.map { t -> LearningTimeSchema(
                    t.id,
                    t.icon,
                    t.title
                ) }
            )
        }

        binding.buttonClose.setOnClickListenerSafe {
            dismissAllowingStateLoss()
        }

        // Called last, so all handlers are registered before any data arrives.
        viewModel.loadLearningTimes()
    }
}
