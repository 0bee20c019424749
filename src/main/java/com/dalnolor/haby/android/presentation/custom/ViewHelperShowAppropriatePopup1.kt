/*
 * Wraps a no-argument action and runs it unchanged when invoked.
 */
package com.dalnolor.haby.android.presentation.custom

class ViewHelperShowAppropriatePopup1(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
