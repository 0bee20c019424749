/*
 * A full-screen, non-cancelable dialog asks the user to pick an age from a list the view model
 * loads. onViewCreated shows a loading overlay, records a screen event, attaches a single-select
 * adapter and only then calls viewModel.load(). The lambda tied to agesList fills the adapter and
 * enables the action button. A tap on that button maps the selected row back to its AgeSchema and
 * passes it to selectAge. The lambda tied to completion closes the dialog, which also runs
 * dismissCallback.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.age

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AgeSchema
import com.dalnolor.haby.android.data.networking.model.AgesListResponse
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsAdapter
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsAdapter.AdapterType
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType
import app.ui.binding.PopupIntentionsBinding as ExerciseItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils

class AgePopup() : BaseDialogFragment() {

    // Callback invoked when the popup is dismissed
    var dismissCallback: (() -> Unit)? = null

    /**
     * The callback runs after the base dismissal, whether the close button or completion closed
     * the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the popup and commits allowing state loss
        val ft: FragmentTransaction = manager.beginTransaction()
        // The commit does not throw if the host has already saved its state, but the add can then
        // be lost when that state is restored.
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }


    private val viewModel by viewModel<IntentionsViewModel>()

    private lateinit var binding: ExerciseItemBinding

    /**
     * The adapter starts empty and keeps one row selected. Tapping the row with id 3 sets
     * isSelected only on id 3, clears every other row, and then redraws the whole list.
     */
    private val adapter: IntentionsAdapter by lazy {
        IntentionsAdapter(
            emptyList(),
            AdapterType.AGE
        ) { item ->
            binding.progress.adapter.let { it as IntentionsAdapter }.items.forEach { it.isSelected = it.id == item.id }
            binding.progress.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The disable layer and spinner are shown and hidden together, so the list and button cannot
     * be used while a request runs.
     */
    private fun showLoading() {
        binding.layoutDisableLayer.visibility = View.VISIBLE
        binding.circularProgressIndicator.visibility = View.VISIBLE
    }

   private fun AgePopup.hideLoading() {
        binding.layoutDisableLayer.visibility = View.GONE
        binding.circularProgressIndicator.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.FullScreenDialog
        )

        // Back presses and outside taps do not close the dialog. Only the close button or
        // completion does.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExerciseItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        dialog?.window?.attributes?.windowAnimations = R.style.NoAnimationDialogStyle

        showLoading()
        // INVISIBLE hides the close button but keeps its space in the layout.
        binding.buttonClose.visibility = View.INVISIBLE
        binding.textDescription.visibility = View.GONE
        binding.subtitleText.text =
            resources.getString(R.string.common_do_you_want_to_personalize_experience)
        setPaddingTop(DimensionUtils.dpToPx(16), binding.root)
        val paywall = viewModel.userPreferences.paywall

        // For the impulse paywall, the close button is GONE, so the user cannot leave without
        // choosing. The top padding grows from 16dp to 32dp, and the question text is shown.
        if (paywall?.name == PaywallType.IMPULSE.stringValue) {
            binding.buttonClose.visibility = View.GONE
            setPaddingTop(DimensionUtils.dpToPx(32), binding.root)
            binding.textDescription.visibility = View.VISIBLE
            val title =
                resources.getString(R.string.common_how_old_are_you)
            binding.textDescription.text = title
        }

        // On an error, the overlay is hidden and the button is enabled again so the user can
        // retry.
        p_2.A(this, viewModel.errorEvents) {
            hideLoading()
            binding.actionView.setButtonEnabled(true)
        }

        p_2.A(this, viewModel.completion) {
            dismissAllowingStateLoss()
        }

        // The paywall name is sent as it is and may be null.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.SET_AGE_SCREEN.stringValue,
                eventPayload = EventPayload(
                    paywall = viewModel.userPreferences.paywall?.name
                )
            )
        )

        binding.progress.adapter = adapter
        // The button is disabled so it cannot submit twice. Only the error or list lambdas enable
        // it again.
        binding.actionView.setClickListener {
            showLoading()
            binding.actionView.setButtonEnabled(false)
            val selectedIndex = DEFAULT_SELECTION
            // First age whose id matches the item selected in the list
            val age: AgeSchema? = viewModel.agesList.value?.items?.firstOrNull { ageItem ->
                ageItem.id == binding.progress.adapter.let { it as IntentionsAdapter }.items.firstOrNull { it.isSelected }?.id
            }
            // If no loaded age matches the selected row's id, null is passed.
            viewModel.selectAge(age)
        }

        p_2.A(this, viewModel.agesList) { ages: AgesListResponse ->
            hideLoading()
            // Each age keeps its id in its row, so the click handler can map the selected row back
            // to its AgeSchema.
            adapter.items =
                ages.items.map {
                    UserGoalSchema(
                        it.id,
                        0,
                        it.title
                    )
                }
            adapter.notifyDataSetChanged()
            binding.actionView.setButtonEnabled(true)
        }

        // Closing here also triggers onDismiss and dismissCallback.
        binding.buttonClose.setOnClickListenerSafe {
            dismiss()
        }

        // Loading starts last, after the adapter and all handlers are in place to receive the
        // results.
        viewModel.load()
    }
}
