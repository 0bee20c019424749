/*
 * A function object that, when invoked, dismisses the given popup and allows state loss.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

private class DismissAvatarPurchasedPopup(
    private val popup: AvatarPurchasedPopup
) : () -> Unit {
    override fun invoke() {
        popup.dismissAllowingStateLoss()
    }
}
