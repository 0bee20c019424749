/*
 * Shows a non-cancelable paywall anchored to the bottom of the screen that offers ad removal.
 * onCreateView resolves the buttons, progress indicator, price layout and title into a
 * ViewSwitchBinding. onViewCreated then styles the window, connects both buttons to
 * DialogButtonClickListener and requests the paywall from Selnodex. The listeners read the
 * callbacks and selectedProduct from this dialog when tapped, so values assigned before a tap are
 * the ones used.
 */
package com.dalnolor.haby.android.presentation.stores

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.ui.binding.ViewSwitchBinding
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywallProduct
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class RemoveAdsPaywallDialog : BaseDialogFragment() {

    /**
     * Run by the leave button before the dialog dismisses itself; when null, the tap only closes
     * the dialog.
     */
    var onLeaveClick: (() -> Unit)? = null

    /**
     * Run by the remove-ads button before any selected product is passed to paywallConfig.
     */
    var onRemoveAdsClick: (() -> Unit)? = null

    /**
     * Fires on every dismissal, including the ones both buttons trigger, after the fragment's own
     * dismiss handling.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewSwitchBinding

    /**
     * While this is null, the remove-ads button closes the dialog without handing any product on.
     */
    var selectedProduct: SelnodexPaywallProduct? = null

    /** The app's purchase flow, which the chosen product is handed to. */
    val paywallConfig get() = mainViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_remove_ads_paywall, container, false)
        // Each lookup first points missingId at the view about to be fetched, so the thrown error
        // names the first view the layout lacks.
        var missingId = R.id.buttonLeave
        val buttonLeave = view.findViewById<CustomButton>(R.id.buttonLeave)
        if (buttonLeave != null) {
            missingId = R.id.buttonRemoveAds
            val buttonRemoveAds = view.findViewById<CustomButton>(R.id.buttonRemoveAds)
            if (buttonRemoveAds != null) {
                missingId = R.id.progressBar
                val progressBar = view.findViewById<CircularProgressIndicator>(R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.productsPricesLayout
                    val productsPricesLayout = view.findViewById<LinearLayout>(R.id.productsPricesLayout)
                    if (productsPricesLayout != null) {
                        missingId = R.id.titleView
                        val titleView = view.findViewById<TextView>(R.id.titleView)
                        if (titleView != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type fails here with ClassCastException.
                            binding = ViewSwitchBinding(
                                view as ConstraintLayout,
                                buttonLeave,
                                buttonRemoveAds,
                                progressBar,
                                productsPricesLayout,
                                titleView,
                                5
                            )
                            return binding.asConstraintLayout()
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window spans the full screen width in pixels and full height, sits at the bottom,
        // has a transparent background so only the layout draws, and dims what lies behind it by
        // 80%.
        val displayWidth = resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(displayWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0.8F)
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        // FLAG_FULLSCREEN is passed as both value and mask, which sets that one flag and leaves
        // the other flags as they were.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Neither the back button nor a tap outside closes the dialog; the buttons do, since both
        // listeners dismiss it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        (binding.firstView as CustomButton).setOnClickListenerSafe(
            DialogButtonClickListener(
                this,
                0
            )
        )
        (binding.secondView as CustomButton).setOnClickListenerSafe(
            DialogButtonClickListener(
                this,
                1
            )
        )
        // Requested on every view creation, after both buttons are connected; the handler built by
        // paywallHandler is given this dialog.
        Selnodex.getPaywall("haby.paywalls.ads", null, paywallHandler(this))
    }

    /**
     * Committing with commitAllowingStateLoss means showing the dialog after the host has saved
     * its state does not throw, but the transaction may then be lost when state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
