/*
 * Shows a non-cancellable full-screen dialog where the user picks one goal from a list supplied by
 * IntentionsViewModel and submits it. isImpulse is read in onCreate and again in onViewCreated, so
 * it must be set before the dialog is created; it chooses the style, the close button and the top
 * padding, and it lets the button work with nothing selected. onViewCreated tracks a screen event,
 * subscribes to the error, goal-list and completion streams, and only then calls loadIntentions. A
 * loading overlay goes up before each request and comes down when goals or an error arrive.
 * Completion dismisses the dialog, which fires onDismissCallback.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.PopupIntentionsBinding as ExerciseItemBinding
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsAdapter.AdapterType
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.util.PurchasingManager
import util.dp
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntentionsPopup : BaseDialogFragment() {
    private lateinit var binding: ExerciseItemBinding
    var isImpulse = false
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Lazy, so the click callback first runs after the adapter is attached. A tap sets isSelected
     * true only on the item whose id matches the tapped one, so at most one item stays selected.
     * It then redraws the whole list and enables the action button.
     */
    private val adapter: IntentionsAdapter by lazy {
        IntentionsAdapter(
            items = emptyList(),
            adapterType = AdapterType.INTENTIONS
        ) {
            // Reads the items through binding.progress.adapter, which is this same adapter once
            // onViewCreated attaches it.
            for (item in (binding.progress.adapter as IntentionsAdapter).items) {
                item.isSelected = item.id == it.id
            }
            binding.progress.adapter?.notifyDataSetChanged()

            with(binding.actionView as CustomButton) {
                setButtonEnabled(true)
            }
        }
    }
    private val viewModel: IntentionsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Picks one of two style resources depending on isImpulse, so the flag must already be set
        // here.
        if (!isImpulse) {
            setStyle(STYLE_NORMAL, 2132083087)
        } else {
            setStyle(STYLE_NORMAL, 2132083088)
        }
        isCancelable = false // Prevent dialog dismiss when tap outside of it
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ExerciseItemBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including the close button and completion.
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = 2132083951
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // To disable back press
        }

        // INVISIBLE keeps the button's space in impulse mode, while GONE below removes it.
        binding.buttonClose.visibility = if (!isImpulse) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        setPaddingTop(
            if (!isImpulse) {
                0.dp
            } else {
                16.dp
            },
            binding.root
        )

        // For the impulse paywall this overrides the earlier settings: the close button is removed
        // entirely and the 16dp padding becomes 32dp.
        if (isImpulse && this.viewModel.userPreferences.paywall?.name == PurchasingManager.PaywallType.IMPULSE.stringValue) {
            binding.buttonClose.visibility = View.GONE
            setPaddingTop(32.dp, binding.root)
        }

        // Stays up until the first goal list or error arrives.
        showLoading()

        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.SET_MAIN_GOAL_SCREEN.stringValue,
                eventPayload = EventPayload(
                    paywall = this.viewModel.userPreferences.paywall?.name
                )
            )
        )
        // Re-enabling lets the user retry after a failed submit; outside impulse mode a selection
        // is still required.
        p_2.A(this, viewModel.errorEvents) {
            hideLoading()
            with(binding.actionView as CustomButton) {
                setButtonEnabled(isImpulse || adapter.items.any { it.isSelected })
            }
        }

        p_2.A(this, viewModel.userGoals) {
            hideLoading()

            // Replaces the list wholesale. Outside impulse mode the button stays disabled until a
            // tap selects an item.
            adapter.items = it
            adapter.notifyDataSetChanged()
            with(binding.actionView as CustomButton) {
                setButtonEnabled(isImpulse)
            }
        }

        // Dismissing here also triggers onDismissCallback.
        p_2.A(this, viewModel.completion) {
            dismissAllowingStateLoss()
        }


        // The adapter starts empty; items come only from userGoals.
        binding.progress.adapter = adapter

        (binding.actionView as CustomButton).setClickListener {
            // Disabling blocks double submits until an error re-enables the button or completion
            // closes the dialog.
            showLoading()
            with(binding.actionView as CustomButton) {
                setButtonEnabled(false)
            }
            // Sends null when nothing is selected, which the enablement rules allow only in
            // impulse mode.
            viewModel.saveIntentions(
                (binding.progress.adapter as IntentionsAdapter).items.firstOrNull {
                    it.isSelected
                }
            )
        }

        binding.buttonClose.setOnClickListenerSafe {
            dismissAllowingStateLoss()
        }

        // Called last so every observer is registered before any result can arrive.
        viewModel.loadIntentions()
    }

    /**
     * commitAllowingStateLoss keeps the show from throwing if the host has already saved its
     * state, at the cost of not restoring the dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * The overlay and the spinner are always toggled together.
     */
    private fun showLoading() {
        with(binding.layoutDisableLayer) {
            visibility = View.VISIBLE
        }
        with(binding.circularProgressIndicator) {
            visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        with(binding.layoutDisableLayer) {
            visibility = View.GONE
        }
        with(binding.circularProgressIndicator) {
            visibility = View.GONE
        }
    }
}
