/*
 * A top-anchored, undimmed dialog lets the user step a stored font size up or down by 2 while
 * keeping it between 14 and 48. onStart sizes the window, loads the saved size, clamps it and
 * wires both buttons; each tap changes fontSize, re-enables the opposite button if it was off,
 * clamps, then writes the value back to UserPreferences. The binding is inflated in onCreateView,
 * which runs before onStart touches it. onDismissCallback runs after every dismissal.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.android.R
import app.ui.binding.PopupFontResizerBinding as MultiStateBinding
import org.koin.android.ext.android.inject
import app.prefs.UserPreferences

class FontResizerPopup : DialogFragment() {

    lateinit var binding: MultiStateBinding
    var onDismissCallback: (() -> Unit)? = null
    private val fontSizeStore: UserPreferences by inject()
    /**
     * Used when the store returns null; in that case no clamp runs, and 15 already lies inside
     * 14..48.
     */
    var fontSize: Float = 15f
        private set
    /**
     * Pins the size at 48 and greys out and disables the increase button (imageView) with its
     * subtitle; for example 47 + 2 = 49 becomes 48.
     */
    private fun clampMaxFontSize() {
        if (this.fontSize >= 48) {
            this.fontSize = 48f
            binding.subtitleView.setTextColor(resources.getColor(R.color.grey_dark_grey_dark))
            binding.imageView.setButtonEnabled(false)
            binding.imageView.setButtonBackgroundResourceId(R.drawable.font_size_button_off)
        }
    }
    /**
     * Mirror of the upper clamp for the decrease button (secondaryImage); for example 15 - 2 = 13
     * becomes 14.
     */
    private fun clampMinFontSize() {
        if (this.fontSize <= 14f) {
            this.fontSize = 14f
            binding.labelView.setTextColor(resources.getColor(R.color.grey_dark_grey_dark))
            binding.secondaryImage.setButtonEnabled(false)
            binding.secondaryImage.setButtonBackgroundResourceId(R.drawable.font_size_button_off)
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = MultiStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 px wide gives a dialog 810 px wide.
        val width = (resources.displayMetrics.widthPixels * 0.75f).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)


        // Both clamps run so that an out-of-range stored value is corrected and the matching
        // button is disabled as soon as the dialog opens.
        fontSizeStore.getFontSize()?.let {
            fontSize = it.toFloat()

            clampMaxFontSize()

            clampMinFontSize()
        }

        binding.imageView.setClickListener {
            fontSize += 2f
            // Stepping up always leaves room below, so the decrease button is turned back on if it
            // was off.
            if (!binding.secondaryImage.buttonEnabled) {
                binding.secondaryImage.setButtonEnabled(true)
                binding.labelView.setTextColor(resources.getColor(R.color.white_smoke_white_smoke))
                binding.secondaryImage.setButtonBackgroundResourceId(R.drawable.font_size_button_on)
            }
            clampMaxFontSize()
            // Saved after clamping, so the stored value stays within 14..48.
            fontSizeStore.setFontSize(fontSize)
        }
        binding.secondaryImage.setClickListener {
            fontSize -= 2f
            if (!binding.imageView.buttonEnabled) {
                binding.imageView.setButtonEnabled(true)
                binding.subtitleView.setTextColor(resources.getColor(R.color.white_smoke_white_smoke))
                binding.imageView.setButtonBackgroundResourceId(R.drawable.font_size_button_on)
            }
            clampMinFontSize()
            fontSizeStore.setFontSize(fontSize)
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * where a plain commit would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
