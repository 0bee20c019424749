/*
 * Routes clicks on SubscriptionsPopup controls by `type`: 0 restores purchases, 1 dismisses the
 * popup, 2 tracks a close event and then dismisses, and any other value starts a purchase.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.View
import com.selnodex.Selnodex
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName

class SubscriptionsPopupClickListener(val popup: SubscriptionsPopup, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(popup) {
            when (type) {
                 0 -> {
                     // Blocks input until SelnodexResultCallback hides these views again.
                     binding.layoutDisableLayer.visibility = View.VISIBLE
                     binding.loadingIndicatorProfile.visibility = View.VISIBLE
                     // The restore result comes back to SelnodexResultCallback with type 1, which
                     // takes its profile path and then hides both views again.
                     Selnodex.restorePurchases(SelnodexResultCallback(this, 1))
                 }
                 1 -> { dismissAllowingStateLoss() }
                 2 -> {
                     // The close event records the lessons completed and the paywall name. Either
                     // is sent as null if the statistics or the paywall are not loaded.
                     viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.SUBSCRIPTION_SCREEN_CLOSE.stringValue, eventPayload = EventPayload(
                         numLessonsCompleted = (viewModel.userDataStorage.statistics.value as StatisticsSchema?)?.lessonsCompleted?.value, paywall = viewModel.userDataStorage.paywall?.name
                     )))
                     dismissAllowingStateLoss()
                 }
                 else -> {
                     // Any type other than 0, 1 or 2, for example 3, starts a purchase.
                     makePurchase()
                 }
            }
        }
    }
}
