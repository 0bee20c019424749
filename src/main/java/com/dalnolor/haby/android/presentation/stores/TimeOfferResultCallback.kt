/*
 * Turns Selnodex results into state and views on a TimeOfferPopup, which is the shared state for
 * the whole class. For a product list, it keeps the product matching the remote config's
 * time-offer subscription id in the popup's paywallProduct. It then fills the price label, tracks
 * an exploration event and wires the five buttons before revealing the content. For a restored
 * profile, it updates pro status from the "premium" access level, may show a congratulations
 * screen and tracks the restore result. The popup's binding, viewModel and repository are all
 * reached through the popup passed in.
 */
package com.dalnolor.haby.android.presentation.stores

import androidx.core.view.isVisible
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProductDiscountPhase
import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import io.grpc.internal.l_2
import helpers.showToast
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema

/**
 * Handles Selnodex results for the time-offer popup. Action 0 expects a product list, and any other
 * value expects a restored profile.
 */
class TimeOfferResultCallback(
    private val popup: TimeOfferPopup,
    private val action: Int
) : ResultCallback<Any> {
    /**
     * Because the result is typed Any, each branch checks for Success or Error before casting the
     * value to what its action expects.
     */
    override fun onResult(result: Any) {
        when (action) {
            0 -> {
                if (result is SelnodexResult.Success<*>) {
                    // paywallProduct becomes null when no product's vendorProductId equals the
                    // configured subscription id.
                    popup.paywallProduct =
                        (result.value as List<SelnodexPaywallProduct>).firstOrNull {
                            it.vendorProductId == popup.viewModel.userDataStorage.remoteConfig.value?.timeOffer?.subscriptionId
                        }
                    // With either the time-offer config or a matching product missing, the popup
                    // closes without showing content, so the code below can rely on both being
                    // present.
                    if (popup.viewModel.userDataStorage.remoteConfig.value?.timeOffer == null || popup.paywallProduct == null) {
                        popup.dismissAllowingStateLoss()
                    } else {
                        // The price is that of the first introductory phase paying upfront or
                        // as-you-go, and a free trial does not count. For example, phases
                        // [FREE_TRIAL, PAY_AS_YOU_GO at "$0.99"] give "$0.99", while a lone free
                        // trial falls back to the product's regular price.
                        val priceText = if (popup.paywallProduct?.subscriptionDetails?.introductoryOfferPhases?.find { setOf(
                                SelnodexProductDiscountPhase.PaymentMode.PAY_UPFRONT,
                                SelnodexProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO,
                            ).contains(it.paymentMode) }?.price?.localizedString != null) popup.paywallProduct?.subscriptionDetails?.introductoryOfferPhases?.find { setOf(
                            SelnodexProductDiscountPhase.PaymentMode.PAY_UPFRONT,
                            SelnodexProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO,
                        ).contains(it.paymentMode) }?.price?.localizedString else popup.paywallProduct?.price?.localizedString

                        popup.paywallProduct?.price?.localizedString

                        // Unlike the price lookup, this search also accepts a FREE_TRIAL phase. It
                        // yields null when no phase matches or its period is null.
                        val introductoryOfferText = when (popup.paywallProduct?.subscriptionDetails?.introductoryOfferPhases?.find { setOf(
                            SelnodexProductDiscountPhase.PaymentMode.PAY_UPFRONT,
                            SelnodexProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO,
                            SelnodexProductDiscountPhase.PaymentMode.FREE_TRIAL,
                        ).contains(it.paymentMode) }?.localizedSubscriptionPeriod) {
                            null -> {
                                null
                            }
                            else -> {
                                // Only the letters of the phase's localized period are kept, so "1
                                // week" becomes "week".
                                StringBuilder().apply {
                                    popup.paywallProduct?.subscriptionDetails?.introductoryOfferPhases?.find { setOf(
                                        SelnodexProductDiscountPhase.PaymentMode.PAY_UPFRONT,
                                        SelnodexProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO,
                                        SelnodexProductDiscountPhase.PaymentMode.FREE_TRIAL,
                                    ).contains(it.paymentMode) }!!.localizedSubscriptionPeriod!!.forEach { if (it.isLetter()) append(it) }
                                        .toString()
                                }.toString()
                            }
                        }

                        // The label is the price, a slash, then the letters of the subscription's
                        // own period. For example, "$0.99" with period "1 year" gives
                        // "$0.99/year", and a null period or price prints as "null" in the
                        // template.
                        popup.binding.textPrice.text = "${priceText}/${popup.paywallProduct?.subscriptionDetails?.localizedSubscriptionPeriod?.filter {
                            it.isLetter()
                        }}"
                        // The exploration event carries the popup's source type and the current
                        // paywall name.
                        popup.viewModel.trackEvent(
                            EventTrackRequestBody(
                                eventName = EventName.TIME_OFFER_SUBSCRIPTION_EXPLORATION.stringValue,
                                eventPayload = EventPayload(
                                    source = popup.sourceType.stingValue,
                                    paywall = popup.viewModel.userDataStorage.paywall?.name,
                                    offerType = "summer_year_2023",
                                )
                            )
                        )
                        // Each view gets its own action code, 0 to 4, which pairs with open,
                        // restore, terms, privacy and close by the button it is attached to.
                        popup.binding.buttonOpen.setOnClickListenerSafe(TimeOfferPopupClickListener(popup, 0))
                        popup.binding.textRestore.setOnClickListenerSafe(TimeOfferPopupClickListener(popup, 1))
                        popup.binding.textTermsOfUse.setOnClickListenerSafe(TimeOfferPopupClickListener(popup, 2))
                        popup.binding.textPrivacyPolicy.setOnClickListenerSafe(TimeOfferPopupClickListener(popup, 3))
                        popup.binding.buttonClose.setOnClickListenerSafe(TimeOfferPopupClickListener(popup, 4))
                        // The content is shown, and the disable layer and loader hidden, only
                        // after every listener is set, so no visible button is left unwired.
                        popup.binding.layoutContent.isVisible = true
                        popup.binding.layoutDisableLayer.isVisible = false
                        popup.binding.loadingIndicatorTimeOffer.isVisible = false
                    }
                } else {
                    // A result that is neither Success nor Error leaves the popup and its loader
                    // as they are.
                    if (result is SelnodexResult.Error) {
                        popup.requireActivity().showToast("Product is unavailable")
                        popup.dismissAllowingStateLoss()
                    }
                }
            }
            else -> {
                // Only the "premium" access level is read. If the profile lacks it, neither pro
                // status nor the restore event is touched.
                if (result is SelnodexResult.Success<*>) {
                    (result.value as SelnodexProfile).accessLevels["premium"]?.let {
                        popup.viewModel.setProStatus(it)
                        l_2.b("restorePurchases $it", "SELNODEX")
                        // The congratulations screen is requested only for an active level, with a
                        // TimeOfferRestorePurchasesCallback bound to this popup.
                        if (it.isActive) {
                            popup.repository.value.onShowOnboardingCongratulations?.invoke(
                                2132018054,
                                2132018250,
                                0,
                                TimeOfferRestorePurchasesCallback(popup),
                            )
                        }
                        // For an inactive level, productId is sent as the literal string "null"
                        // rather than the vendor id.
                        popup.viewModel.trackEvent(
                            EventTrackRequestBody(
                                eventName = EventName.RESTORE_PURCHASES_RESULT.stringValue,
                                eventPayload = EventPayload(
                                    numLessonsCompleted = (popup.viewModel.userDataStorage.statistics.value as StatisticsSchema?)?.lessonsCompleted?.value,
                                    paywall = popup.viewModel.userDataStorage.paywall?.name,
                                    productId = if (it.isActive) it.vendorProductId else "null",
                                ),
                            )
                        )
                    }
                } else if (result is SelnodexResult.Error) {
                    // The toast shows the error's message, and toString turns a missing message
                    // into "null".
                    popup.requireActivity().showToast(result.error.message.toString())
                }
                // The disable layer and loader are hidden after every restore outcome: success,
                // error, or a missing premium level.
                popup.binding.layoutDisableLayer.isVisible = false
                popup.binding.loadingIndicatorTimeOffer.isVisible = false
            }
        }
    }
}
