/*
 * Timer callback that ignores its Int argument and signals task completion on globalEvents.
 */
package com.dalnolor.haby.android.presentation.custom

class ViewHelperOnKeyFactShare1(viewHelper: ViewHelper) : (Int) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(it: Int) {
        viewHelper.globalEvents.onTaskComplete()
    }
}
