/*
 * Ignores its Boolean argument and shows ViewHelper's bottom sheet with the email-verified title,
 * an OK button and no follow-up action.
 */
package com.dalnolor.haby.android.presentation.custom

import com.dalnolor.haby.android.R

class ViewHelper1(private val viewHelper: ViewHelper) : (Boolean) -> Unit {
    override fun invoke(unit: Boolean) {
        viewHelper.showBottomSheetDialog(
            2132017469,
            R.string.email_verified,
            R.string.ok,
            null
        )
    }
}
