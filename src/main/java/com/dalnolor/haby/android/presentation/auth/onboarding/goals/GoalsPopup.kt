/*
 * Shows a full-screen dialog that lists the user's goals, lets them pick one and saves it through
 * IntentionsViewModel. showWithOptions must set canSkip and withDelay before the fragment is
 * added, because onCreate reads them for the style and cancelability and onViewCreated reads them
 * for layout. onViewCreated shows a loading layer, tracks a screen event and wires handlers for
 * errors, loaded goals and save completion, then calls loadGoals. The selection lives in each
 * item's isSelected flag inside the shared adapter, which both the item-click lambda and the save
 * button read.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.goals

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsAdapter
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsAdapter.AdapterType
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType

import app.ui.binding.GoalsPopupBinding
import util.dp
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoalsPopup : BaseDialogFragment() {

    private lateinit var binding: GoalsPopupBinding
    private val viewModel: IntentionsViewModel by viewModel()
    /**
     * Built lazily on first use in onViewCreated, after binding is set; it starts with no items.
     */
    private val adapter by lazy {

        IntentionsAdapter(emptyList(), AdapterType.INTENTIONS) { item ->
            val adapter = binding.recyclerView.adapter as IntentionsAdapter
            val adapterList = adapter.items

            // Single selection: clicking the item with id 3 leaves only that item flagged, so at
            // most one item is selected.
            adapterList.forEach {
                it.isSelected = item.id == it.id
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // When the popup can be skipped, re-selecting the current goal keeps the button disabled
            binding.button.setButtonEnabled(item.id != viewModel.userPreferences.goalId || !canSkip)
        }
    }
    /**
     * Called from onDismiss, so it runs on every dismissal path.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Both stay false unless showWithOptions sets them, so a popup added another way cannot be
     * skipped and gets the no-delay style and padding.
     */
    private var canSkip = false
    private var withDelay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks one of two theme resources by withDelay; setStyle has to run before the dialog is
        // built for the style to take effect.
        setStyle(
            STYLE_NORMAL, if (!withDelay) {
                2132083087
            } else {
                2132083088
            }
        )
        // Back press and outside taps close the popup only when it is skippable.
        isCancelable = canSkip
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GoalsPopupBinding.inflate(inflater, container, false)
        return binding.root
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

        // The impulse-paywall case below replaces this padding with 32dp.
        binding.root.setPaddingTop(if (!withDelay) 0.dp else 16.dp)

        viewModel.userPreferences.paywall?.let {
            // Applies only to the impulse paywall shown with delay. If canSkip is also true, the
            // block further down makes the back button and title visible again.
            if (it.name == PaywallType.IMPULSE.stringValue && withDelay) {
                binding.buttonBack.isVisible = false
                binding.layoutTextTitleContainer.isVisible = false
                binding.root.setPaddingTop(32.dp)
                binding.textDescription.isVisible = true
                binding.textDescription.text = resources.getString(2132017460)
            }
        }

        showLoading()
        viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.SET_DAILY_GOAL_SCREEN.stringValue,
            eventPayload = EventPayload(paywall = viewModel.userPreferences.paywall?.name)))
        // This block undoes what the save click did, hiding the loading layer and re-enabling the
        // button so the save can be retried.
        p_2.A(this, viewModel.errorEvents) { error ->
            hideLoading()
            binding.button.setButtonEnabled(true)
        }
        binding.recyclerView.adapter = adapter
        // Saves the flagged item, or null when none is flagged; the button is disabled so a second
        // save cannot start while loading.
        binding.button.clickListener = {
            showLoading()
            binding.button.setButtonEnabled(false)
            val selectedGoal = (binding.recyclerView.adapter as IntentionsAdapter).items.firstOrNull { it.isSelected }
            viewModel.saveGoal(selectedGoal)
        }

        // Preselects the stored goal by id, so goalId 5 flags the item with id 5, and no item is
        // flagged when none matches. The button starts enabled only with withDelay. An empty list
        // closes the popup.
        p_2.A(this, viewModel.userGoals) {
            hideLoading()
            binding.button.setButtonEnabled(withDelay)
            it.firstOrNull { item -> item.id == viewModel.userPreferences.goalId }?.isSelected = true
            adapter.items = it
            adapter.notifyDataSetChanged()
            if (it.isEmpty()) dismissAllowingStateLoss()
        }

        // When skippable, completion only clears loading and keeps the popup open; otherwise
        // completion closes it.
        if (canSkip) {
            binding.imageHaby.isVisible = true
            p_2.A(this, viewModel.completion) {
                hideLoading()
                binding.button.setButtonEnabled(false)
            }
            binding.buttonBack.isVisible = true
            binding.layoutTextTitleContainer.isVisible = true
            binding.buttonBack.setOnClickListenerSafe { dismissAllowingStateLoss() }
        } else {
            binding.textSubtitle.isVisible = true
            p_2.A(this, viewModel.completion) {
                binding.button.setButtonEnabled(false)
                dismissAllowingStateLoss()
            }
        }
        viewModel.loadGoals()
    }


    private fun showLoading() {
        binding.layoutDisableLayer.isVisible = true
        binding.circularProgressIndicator.isVisible = true
    }

    private fun hideLoading() {
        binding.layoutDisableLayer.isVisible = false
        binding.circularProgressIndicator.isVisible = false
    }

    /**
     * Commits with state loss allowed, so it can still run after the host's state is saved, but
     * the transaction may then be lost on restore.
     */
    fun showWithOptions(
        manager: FragmentManager, tag: String?, canSkip: Boolean, withDelay: Boolean
    ) {
        this.canSkip = canSkip
        this.withDelay = withDelay
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
