/*
 * A non-cancelable full-screen dialog asks the user to pick male, female or other and hands the
 * choice to IntentionsViewModel. onCreateView inflates and binds the layout, then onViewCreated
 * sets up the window, logs the screen event, wires the three options and the continue button, and
 * starts with none highlighted. Tapping an option restyles all three and stores its value in
 * pendingGender; continue shows the spinner, disables itself and calls updateGender. The block
 * given with viewModel.completion dismisses the dialog, and dismissCallback runs on every
 * dismissal.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.gender

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fyber.fairbid.sdk.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.presentation.extension.setRippleColor
import com.dalnolor.haby.android.presentation.extension.setRippleStroke
import com.dalnolor.haby.android.util.PurchasingManager
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.viewModel
import dimensions.dpToPx
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.GenderSelectionBinding

class GenderPopup : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, any read before that throws.
     */
    lateinit var binding: GenderSelectionBinding

    private val viewModel: IntentionsViewModel by viewModel()
    /**
     * Null until an option is tapped; continue passes it to updateGender unchanged, so continuing
     * before any pick sends null.
     */
    var pendingGender: String? = null
    /**
     * Set by the caller; onDismiss invokes it, whether the close control or completion ended the
     * dialog.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132083088)

        // Back presses and outside taps do not close the dialog; only the close control and
        // completion dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558812, container, false)

        // Bind the inflated views; a missing one fails with its resource name.
        var missingId = 2131362167
        // missingId is updated just before each lookup, so the error names the first absent view
        // and the nesting stops there.
        binding = run {
            val buttonClose = ViewBindings.findChildViewById(view, 2131362167) as FrameLayout?
            if (buttonClose != null) {
                missingId = 2131362170
                val customButton = ViewBindings.findChildViewById(view, 2131362170) as CustomButton?
                if (customButton != null) {
                    missingId = 2131362178
                    val buttonFemale = ViewBindings.findChildViewById(view, 2131362178) as GenderItem?
                    if (buttonFemale != null) {
                        missingId = 2131362199
                        val buttonMale = ViewBindings.findChildViewById(view, 2131362199) as GenderItem?
                        if (buttonMale != null) {
                            missingId = 2131362209
                            val buttonOther = ViewBindings.findChildViewById(view, 2131362209) as GenderItem?
                            if (buttonOther != null) {
                                missingId = 2131362329
                                val progressIndicator = ViewBindings.findChildViewById(view, 2131362329) as CircularProgressIndicator?
                                if (progressIndicator != null) {
                                    missingId = 2131362543
                                    val layoutDisableLayer = ViewBindings.findChildViewById(view, 2131362543) as LinearLayout?
                                    if (layoutDisableLayer != null) {
                                        missingId = 2131362840
                                        val image = ViewBindings.findChildViewById(view, 2131362840) as ImageView?
                                        if (image != null) {
                                            missingId = 2131363556
                                            val textDescription = ViewBindings.findChildViewById(view, 2131363556) as TextView?
                                            if (textDescription != null) {
                                                missingId = R.id.textTitle
                                                val textTitle = ViewBindings.findChildViewById(view, R.id.textTitle) as TextView?
                                                if (textTitle != null) {
                                                    return@run GenderSelectionBinding(
                                                        view as ConstraintLayout,
                                                        buttonClose,
                                                        customButton,
                                                        buttonFemale,
                                                        buttonMale,
                                                        buttonOther,
                                                        progressIndicator,
                                                        layoutDisableLayer,
                                                        image,
                                                        textDescription,
                                                        textTitle
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root is the inflated view itself, cast to ConstraintLayout when the binding was
        // built.
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, so the caller sees the dialog as already
        // dismissed.
        dismissCallback?.invoke()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = 2132083951
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // An empty callback tied to the view lifecycle consumes activity back presses while this
        // view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }

        // Default layout: groupTwo, which dismisses on click, is hidden but keeps its space, with
        // 16dp top padding.
        binding.groupTwo.visibility = View.INVISIBLE

        binding.root.setPaddingTop(16.dpToPx().toInt())

        // For the IMPULSE paywall, groupTwo is removed from the layout, padding grows to 32dp and
        // labelOne shows a fixed string; any other or null paywall keeps the default.
        if (viewModel.userPreferences.paywall?.name == PurchasingManager.PaywallType.IMPULSE.stringValue) {
            binding.groupTwo.visibility = View.GONE
            binding.root.setPaddingTop(32.dpToPx().toInt())
            binding.labelOne.visibility = View.VISIBLE
            binding.labelOne.text = resources.getString(2132017196)
        }

        // The block given with errorEvents hides the spinner and re-enables continue, so the user
        // can retry after a failed update.
        p_2.A(this, viewModel.errorEvents) {
            hideLoading()
            binding.viewThree.setButtonEnabled(true)
        }

        // The spinner follows mainViewModel.loadingState: shown while isLoading is true, hidden
        // otherwise.
        p_2.A(this, mainViewModel.loadingState) {
            if (it.isLoading) {
                showLoading()
            } else {
                hideLoading()
            }

        }

        // Allowing state loss keeps the dismissal from throwing if the host has already saved its
        // state.
        p_2.A(this, viewModel.completion) {
            dismissAllowingStateLoss()
        }

        // Logged on each view creation, tagged with the current paywall name, which may be null.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.SET_GENDER_SCREEN.stringValue,
                eventPayload = EventPayload(
                    paywall = viewModel.userPreferences.paywall?.name
                )
            )
        )

        // Disabling the button before updateGender blocks repeat taps until an error re-enables it
        // or completion dismisses the dialog.
        binding.viewThree.setClickListener {
            showLoading()
            binding.viewThree.setButtonEnabled(false)
            viewModel.updateGender(pendingGender)
        }

        binding.groupTwo.setOnClickListenerSafe {
            dismissAllowingStateLoss()
        }

        // Each option gets its icon and label here; the handlers below map viewFive to male,
        // viewFour to female and viewSeven to other.
        binding.viewFive.binding.iconView.setImageResource(2131231967)
        binding.viewFive.binding.labelView.text = resources.getString(2132017792)
        binding.viewFour.binding.iconView.setImageResource(2131231966)
        binding.viewFour.binding.labelView.text = resources.getString(2132017664)
        binding.viewSeven.binding.iconView.setImageResource(2131231968)
        binding.viewSeven.binding.labelView.text = resources.getString(2132018006)

        // Each handler highlights only its own option and clears the other two, so at most one
        // looks selected; e.g. tapping viewFour after viewFive clears viewFive and sets
        // pendingGender to female.
        binding.viewFive.setOnClickListenerSafe {
            setItemSelected(binding.viewFive.binding, true)
            setItemSelected(binding.viewFour.binding, false)
            setItemSelected(binding.viewSeven.binding, false)
            pendingGender = "male"
        }
        binding.viewFour.setOnClickListenerSafe {
            setItemSelected(binding.viewFive.binding, false)
            setItemSelected(binding.viewFour.binding, true)
            setItemSelected(binding.viewSeven.binding, false)
            pendingGender = "female"
        }
        binding.viewSeven.setOnClickListenerSafe {
            setItemSelected(binding.viewFive.binding, false)
            setItemSelected(binding.viewFour.binding, false)
            setItemSelected(binding.viewSeven.binding, true)
            pendingGender = "other"
        }

        // All three start unselected; since setItemSelected also enables continue, the button is
        // enabled while pendingGender is still null.
        setItemSelected(binding.viewFive.binding, false)
        setItemSelected(binding.viewFour.binding, false)
        setItemSelected(binding.viewSeven.binding, false)

        // The dialog starts with the spinner hidden.
        hideLoading()
    }

    /**
     * Restyles one option: selected gets one set of fill, stroke and label colours, unselected the
     * other, with the same stroke width either way. Every call also enables continue, whatever
     * selected is.
     */
    fun setItemSelected(
        viewItemGenderBinding: ConstraintImageBinding,
        selected: Boolean,
    ) {
        binding.viewThree.setButtonEnabled(true)
        val colorResId = if (selected) 2131100546 else 2131099723
        val colorResIdL = if (selected) 2131099777 else 2131099910
        val labelTextColor = if (selected) 2131100558 else 2131099912
        viewItemGenderBinding.imageView.setRippleColor(
            colorResId,
            null
        )
        viewItemGenderBinding.imageView.setRippleStroke(
            colorResIdL,
            resources.getDimension(2131165606).toInt(),
            null
        )
        viewItemGenderBinding.labelView.setTextColor(resources.getColor(labelTextColor))
    }


    /**
     * showLoading and hideLoading toggle imageOne and viewSix together, so the two views are
     * either both shown or both gone.
     */
    private fun showLoading() {
        binding.imageOne.visibility = View.VISIBLE
        binding.viewSix.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.imageOne.visibility = View.GONE
        binding.viewSix.visibility = View.GONE
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host saved its state
     * does not throw; the transaction still runs asynchronously.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}

// The binding keeps this layout's continue button (viewThree) and gender options (viewFour, viewFive, viewSeven)
// in fields it shares with its other layouts, typed View. GenderOptionClickListener reads the options too.
private fun View.setButtonEnabled(isEnabled: Boolean) = (this as CustomButton).setButtonEnabled(isEnabled)

/**
 * Like setButtonEnabled, this casts to CustomButton, so any other view type throws
 * ClassCastException.
 */
private fun View.setClickListener(listener: () -> Unit) = (this as CustomButton).setClickListener(listener)

/**
 * Returns a GenderItem's own binding; the cast throws ClassCastException if the view is not a
 * GenderItem.
 */
internal val View.binding: ConstraintImageBinding get() = (this as GenderItem).binding
