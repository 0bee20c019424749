/*
 * Shows the paywall benefits in a bottom sheet: a title, a subtitle, a list of benefit rows and a
 * continue button that carries a label the caller supplies. showBenefits must run first, because
 * it stores the config and label that onViewCreated reads. onCreateView then builds the binding
 * and onViewCreated fills it. Taps on the close area and on the continue button are handed to
 * DialogClickListener with the codes 0 and 1.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.PaywallBenefitsConfig
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.addDrawableDecoration as addDivider
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.LessonCardBinding
import androidx.viewbinding.ViewBindings

class SubscriptionBottomSheet : BaseBottomSheetFragment() {

    /**
     * Set only by showBenefits; since it is lateinit, reading it before then throws.
     */
    lateinit var benefitsConfig: PaywallBenefitsConfig
    lateinit var label: String
    lateinit var binding: LessonCardBinding
    /**
     * Stays null unless a caller sets it.
     */
    var onCloseListener: (() -> Unit)? = null

    /**
     * Stores the arguments before adding the fragment, so they are in place when the view is
     * created. The transaction is committed even if the manager's state is already saved, so it
     * does not throw after onSaveInstanceState, but the addition may then be lost when that state
     * is restored.
     */
    fun showBenefits(manager: FragmentManager, benefitsConfig: PaywallBenefitsConfig, label: String) {
        this.benefitsConfig = benefitsConfig
        this.label = label

        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, "javaClass")
        ft.commitAllowingStateLoss()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_subscription_benefits, container, false)
        // Looks up each required view in turn, setting missingId just before each lookup, so the
        // thrown exception names the first ID the layout lacks. On success the binding is kept in
        // the field and its root is returned as the fragment's view.
        var missingId = R.id.buttonClose
        val buttonClose = ViewBindings.findChildViewById(view, R.id.buttonClose) as FrameLayout?
        if (buttonClose != null) {
            missingId = R.id.buttonContinue
            val buttonContinue = ViewBindings.findChildViewById(view, R.id.buttonContinue) as CustomButton?
            if (buttonContinue != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.scrollView
                    val scrollView = ViewBindings.findChildViewById(view, R.id.scrollView) as FrameLayout?
                    if (scrollView != null) {
                        missingId = R.id.textDescription
                        val textDescription = ViewBindings.findChildViewById(view, R.id.textDescription) as TextView?
                        if (textDescription != null) {
                            missingId = R.id.textTitle
                            val textTitle = ViewBindings.findChildViewById(view, R.id.textTitle) as TextView?
                            if (textTitle != null) {
                                // The last argument selects the layout variant of the shared binding
                                return LessonCardBinding(
                                    view as ConstraintLayout,
                                    buttonClose,
                                    buttonContinue,
                                    recyclerView,
                                    scrollView,
                                    textDescription,
                                    textTitle,
                                    6
                                ).also { binding = it }.constraintLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom sheet styling
        val item = view.parent as View
        // The parent is the sheet container the dialog supplies; clearing its tint and background
        // lets the layout's own background show through.
        item.backgroundTintMode = PorterDuff.Mode.CLEAR
        item.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        item.setBackgroundColor(Color.TRANSPARENT)

        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior
        // Opens the sheet fully instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Check if it's dark mode
        val nightModeFlags = requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        // If any step in the configuration chain is null the result is null, which counts as the
        // light theme.
        val isDarkTheme: Boolean = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

        // Populate data
        (binding.badgeView as RecyclerView).adapter = PaywallBenefitsAdapter(benefitsConfig.items, isDarkTheme)

        // Adds the divider drawable to the list as a decoration through the addDivider alias.
        resources.getDrawable(R.drawable.lesson_description_divider).let {
            (binding.badgeView as RecyclerView).addDivider(it)
        }

        (binding.bodyView as TextView).text = benefitsConfig.title

        binding.titleText.text = benefitsConfig.subtitle

        // The close area only dismisses; the continue button runs onCloseListener, then dismisses.
        binding.contentView.setOnClickListenerSafe(DialogClickListener(this, 0))

        (binding.imageView as CustomButton).apply {
            setLabel(this@SubscriptionBottomSheet.label)

            setOnClickListenerSafe(DialogClickListener(this@SubscriptionBottomSheet, 1))
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
