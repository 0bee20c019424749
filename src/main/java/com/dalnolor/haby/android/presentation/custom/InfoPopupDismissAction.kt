/*
 * Wraps an InfoPopup as a no-argument function that dismisses it, allowing state loss.
 */
package com.dalnolor.haby.android.presentation.custom

internal class InfoPopupDismissAction(
    private val popup: InfoPopup
) : () -> Unit {
    override fun invoke() = popup.dismissAllowingStateLoss()
}
