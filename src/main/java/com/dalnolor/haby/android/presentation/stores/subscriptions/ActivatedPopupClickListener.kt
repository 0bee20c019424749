/*
 * Handles taps on the activated-subscription popup's buttons: mode 0 only dismisses the popup,
 * while any other mode first opens a fixed URL through an ACTION_VIEW intent and then dismisses
 * it.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.content.Intent
import android.net.Uri
import android.view.View

class ActivatedPopupClickListener(val popup: SubscriptionActivatedPopup, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                popup.dismissAllowingStateLoss()
            }
            else -> {
                popup.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                popup.dismissAllowingStateLoss()
            }
        }
    }
}
