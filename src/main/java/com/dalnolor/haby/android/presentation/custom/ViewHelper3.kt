/*
 * Passes a received token string to ViewHelper's forgot-password bottom sheet dialog.
 */
package com.dalnolor.haby.android.presentation.custom

class ViewHelper3(viewHelper: ViewHelper) : (String) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(token: String) {
        viewHelper.showForgotPasswordBottomSheetDialog(token)
    }
}
