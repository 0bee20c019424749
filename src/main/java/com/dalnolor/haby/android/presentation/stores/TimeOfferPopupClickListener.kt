/*
 * Handles clicks on the time-offer popup's buttons, and action picks the behaviour: 0 buys the
 * popup's paywall product, 1 restores purchases, 2 and 3 open the terms of use and privacy policy
 * in a web view, and any other value logs a close event and dismisses. Both store paths show the
 * disable layer and loading indicator before calling out.
 */
package com.dalnolor.haby.android.presentation.stores

import android.view.View
import com.selnodex.Selnodex
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.WebViewFragment

// One listener for several popup buttons; action selects which button it serves.
class TimeOfferPopupClickListener(val popup: TimeOfferPopup, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // With no paywall product loaded there is nothing to buy, so the elvis branch only
                // dismisses the popup.
                popup.paywallProduct?.let { product ->
                    popup.binding.layoutDisableLayer.visibility = View.VISIBLE
                    popup.binding.loadingIndicatorTimeOffer.visibility = View.VISIBLE
                    // The popup builds the handler that receives the purchase result; the call is
                    // skipped when onPurchase is null.
                    popup.repository.value.onPurchase?.invoke(
                        product, popup.timeOfferPurchaseHandler(popup)
                    )
                    // The start event is tracked right after the purchase is handed off, with the
                    // paywall name, the popup's source and the offer type.
                    popup.viewModel.trackEvent(
                        EventTrackRequestBody(
                            eventName = EventName.TIME_OFFER_SUBSCRIPTION_START.stringValue,
                            eventPayload = EventPayload(
                                subscriptionId = popup.viewModel.userDataStorage.paywall?.name,
                                source = popup.sourceType.stingValue,
                                offerType = "summer_year_2023"
                            )
                        )
                    )
                } ?: popup.dismissAllowingStateLoss()
            }
            1 -> {
                popup.binding.layoutDisableLayer.visibility = View.VISIBLE
                popup.binding.loadingIndicatorTimeOffer.visibility = View.VISIBLE
                // The restore result goes to a TimeOfferResultCallback built with the popup and
                // code 1.
                Selnodex.restorePurchases(TimeOfferResultCallback(popup, 1))
            }
            2 -> WebViewFragment().open(popup.childFragmentManager, popup.resources.getString(
                    R.string.terms_of_use
                ), popup.resources.getString(R.string.terms_of_use_url)
            )
            3 -> WebViewFragment().open(popup.childFragmentManager, popup.resources.getString(
                    R.string.privacy_policy
                ), popup.resources.getString(R.string.privacy_policy_url)
            )
            else -> {
                // Any action outside 0 to 3 counts as closing, so the close event is tracked
                // before the popup is dismissed.
                popup.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.TIME_OFFER_SUBSCRIPTION_CLOSE.stringValue,
                        eventPayload = EventPayload(
                            subscriptionId = popup.viewModel.userDataStorage.paywall?.name,
                            source = popup.sourceType.stingValue,
                            offerType = "summer_year_2023"
                        )
                    )
                )
                popup.dismissAllowingStateLoss()
            }
        }
    }
}
