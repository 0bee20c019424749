/*
 * Binds one paywall item into a compact row: a click passes the item to the callback, and the
 * title, price text, optional discount badge, icon and selection styling are filled in. The badge
 * text comes from the first upfront or pay-as-you-go introductory phase, and only when the item
 * asks for a discount label and the product is eligible. The price line is built from the item's
 * description template. If that template has an "{oldPrice}" marker and a discount exists, the
 * regular price is struck through and the intro price is shown beside it.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.graphics.Paint
import android.view.View
import com.selnodex.models.SelnodexEligibility
import com.selnodex.models.SelnodexProductDiscountPhase
import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.ExerciseItemBinding
import kotlin.math.roundToInt

class CompactSubscriptionViewHolder(
    view: View
): SubscriptionItemViewHolder(view) {

    val binding = ExerciseItemBinding.bindSubscription(view)
    val root = view

    companion object {
        const val INITIAL_OFFSET = 0
    }

    override fun bind(
        items: List<PaywallItemRemoteConfig>,
        item: PaywallItemRemoteConfig,
        selectedId: String?,
        callback: ((PaywallItemRemoteConfig) -> Unit)?
    ) {
        binding.root.setOnClickListenerSafe { callback?.invoke(item) }

        // The percentage compares the intro phase price with the regular price and rounds to the
        // nearest whole number. For example, intro 2.50 against regular 10.00 gives 100 - 25 = 75,
        // so the badge reads "75% off". It stays null when the label flag is not true or the
        // product is not eligible.
        val discountText = if(item.discountLabel == true
            && item.product.subscriptionDetails?.introductoryOfferEligibility == SelnodexEligibility.ELIGIBLE) {
            item.product.subscriptionDetails
                ?.introductoryOfferPhases
                ?.firstOrNull {
                // Only these two payment modes count, and phases with any other mode are skipped.
                it.paymentMode in listOf(SelnodexProductDiscountPhase.PaymentMode.PAY_UPFRONT, SelnodexProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO)
            }?.let {
                "${(100 - it.price.amount.toFloat() * 100F / item.product.price.amount.toFloat()).roundToInt()}% off"
            }
        } else null

        binding.textTitle.apply {
            text = item.title

            post {
                // Posting defers the line limiting until the view has processed the new title
                // text.
                PremiumUtil.limitLines(binding.textTitle, INITIAL_OFFSET)
            }
        }

        // This is true only when the description contains the literal "{oldPrice}" marker. A null
        // description gives false.
        val strikethrough = item.description?.contains("{oldPrice}") ?: false

        val descriptionText = item.description?.replace("{price}", item.product.price.localizedString)

        // This yields the regular price when a discount exists, the product is eligible and the
        // marker is present. Otherwise it yields the description with "{oldPrice}" removed and
        // trimmed. For example, "{price} / month {oldPrice}" becomes "9.99 / month", and a null
        // description yields null.
        val price = with(binding.textPriceOld) {
            if(discountText != null) {
                item.product.subscriptionDetails?.let {
                    if(it.introductoryOfferEligibility == SelnodexEligibility.ELIGIBLE) {
                        if(strikethrough) {
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                            binding.textPriceNew.apply {
                                visibility = View.VISIBLE
                                text =
                                    it.introductoryOfferPhases?.firstOrNull { phase ->
                                        phase.paymentMode in listOf(
                                            SelnodexProductDiscountPhase.PaymentMode.PAY_UPFRONT,
                                            SelnodexProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO
                                        )
                                    }?.price?.localizedString.toString()
                            }
                            return@with item.product.price.localizedString
                        }
                    }
                }
            }
            return@with descriptionText?.replace("{oldPrice}", "")?.trim()
        }
        binding.textPriceOld.text = price
        with(binding.textDiscount) {
            // The badge is hidden whenever no discount text was computed.
            visibility = discountText?.let { View.VISIBLE } ?: View.GONE
            text = discountText
        }
        binding.image.loadImage(item.icon)

        with(binding.textTitle) {
            setTextColor(
                root.context.resources.getColor(
                    if(item.id == selectedId) {
                        2131100558
                    } else {
                        2131099912
                    }
                )
            )

        }

        // The enum ordinal is used as the drawable level, so reordering ItemStates changes the
        // level each state maps to.
        binding.button.background.level = if(item.id == selectedId) {
            SubscriptionsAdapter.ItemStates.SELECTED
        } else {
            SubscriptionsAdapter.ItemStates.DEFAULT
        }.ordinal
    }


}
