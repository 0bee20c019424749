/*
 * Shows the next queued checklist toast and removes it from pendingPopups; a null or empty queue
 * does nothing.
 */
package com.dalnolor.haby.android.presentation.custom

class ViewHelperShowChecklistToast1(viewHelper: ViewHelper) : () -> Unit {

    private val viewHelper = viewHelper
    override fun invoke() {
        viewHelper.pendingPopups?.poll()?.let {
            viewHelper.showChecklistToast(it)
        }
    }
}
