/*
 * Forwards the layout, title and button-title values and the optional follow-up action unchanged
 * to ViewHelper.showBottomSheetDialog.
 */
package com.dalnolor.haby.android.presentation.custom

class ViewHelper2(viewHelper: ViewHelper) : (Int, Int, Int, (() -> Unit)?) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(layoutId: Int, title: Int, buttonTitle: Int, nextAction: (() -> Unit)?) {
        viewHelper.showBottomSheetDialog(layoutId, title, buttonTitle, nextAction)
    }
}
