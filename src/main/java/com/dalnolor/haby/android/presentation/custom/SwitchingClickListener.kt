/*
 * Turns a tap into one action picked by an integer tag, casting the target to the type that tag
 * expects. The actions are dismissing the toasts, popup, bottom sheet or web fragment, toggling
 * password visibility, navigating up, or flipping an expandable view.
 */
package com.dalnolor.haby.android.presentation.custom

import android.text.InputType
import android.view.View
import androidx.navigation.NavController as p_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import app.ui.binding.CustomInputBinding

/**
 * Click listener shared by several owners; [kind] tells which one [target] is.
 */
internal class SwitchingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {

            0 -> (target as ChecklistToast).dismissAllowingStateLoss()

            1 -> (target as ConnectionStateToast).dismissAllowingStateLoss()

            2 -> with(target as CustomInputBinding) {

                // The typeface is saved here and restored after the input type changes, since
                // changing the input type can replace it.
                val typeFace = editText.typeface
                val defaultType = editText.inputType
                // Only an input type exactly equal to the visible-password variation counts as
                // shown; any other type is treated as hidden, so the tap reveals the text.
                if (defaultType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    icPassword.setImageResource(R.drawable.ic_show)
                    // masks the password again
                    editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    icPassword.setImageResource(R.drawable.ic_hide)
                    editText.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                editText.typeface = typeFace
            }

            // When the navigation controller is null, the tap does nothing.
            3 -> (target as p_2?)?.navigateUp()

            4 -> with(target as ExpandableView) {
                // expanded is flipped first, then animateExpansion is always called with true.
                animateExpansion(true.also { expanded = !expanded })
            }

            5 -> with(target as InfoPopup) {
                // The close callback runs before the popup is dismissed.
                closeCallback?.invoke()
                dismissAllowingStateLoss()
            }

            6 -> (target as BottomSheetDialog).dismiss()

            else -> (target as WebViewFragment).dismissAllowingStateLoss()
        }
    }
}
