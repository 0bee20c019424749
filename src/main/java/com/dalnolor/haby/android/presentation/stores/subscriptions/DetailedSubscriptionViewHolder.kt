/*
 * Binds one paywall item into a detailed card with a title, icon, prices, a weekly price and an
 * optional yearly savings line. For an eligible product with an upfront or pay-as-you-go intro
 * phase, the intro price replaces the shown price, the regular price is struck through, and a
 * first-time discount card appears. The effective price, intro or regular, then drives the weekly
 * price. When the item has a discount label and a related item id, that price also drives a "SAVE
 * … / YEAR" line computed against the related item in the list. Selection decides the title colour
 * and the button background level.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.selnodex.models.SelnodexEligibility
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProductDiscountPhase
import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingBottom
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import app.ui.binding.BonusSectionBinding
import util.DimensionUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class DetailedSubscriptionViewHolder(
    view: View
): SubscriptionItemViewHolder(view) {

    val binding = BonusSectionBinding.bind(view)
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

        binding.textTitle.apply {
            text = item.title

            post {
                PremiumUtil.limitLines(binding.textTitle, INITIAL_OFFSET)
            }

        }

        // This starts as the regular price and is replaced by the intro price when one applies.
        // The weekly and savings figures below both read it.
        var price: SelnodexPaywallProduct.Price = item.product.price

        binding.textPriceNew.text = item.product.price.localizedString

        item.product.subscriptionDetails?.introductoryOfferEligibility?.let { eligibility ->
            if(eligibility == SelnodexEligibility.ELIGIBLE) {
                item.product.subscriptionDetails?.introductoryOfferPhases?.firstOrNull {
                    it.paymentMode in listOf(SelnodexProductDiscountPhase.PaymentMode.PAY_UPFRONT, SelnodexProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO)
                }?.let {
                    binding.textPriceNew.text = it.price.localizedString
                    binding.textPriceOld.apply {
                        text = item.product.price.localizedString
                        price = it.price
                        visibility = View.VISIBLE
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    binding.imageBottomSeparator.visibility = View.VISIBLE
                    binding.textDiscountCard.apply {
                        visibility = View.VISIBLE
                        // BigDecimal.divide with a rounding mode keeps the dividend's scale. For
                        // example, 2.50 / 10.00 gives 0.25, times 100 gives 25.00, and 100 - 25.00
                        // gives 75. toInt then drops any fraction, so the card reads "75% off.
                        // First time discount".
                        text = "${(BigDecimal(100).subtract(
                            it.price.amount.divide(item.product.price.amount, RoundingMode.HALF_EVEN)
                                .multiply(
                                    BigDecimal(100)
                                )
                        )).toInt()
                        }% off. First time discount"
                    }
                }
            } else null
        }


        // The weekly price is the effective price divided by the item's divider, rounded half-even
        // at the price's scale. For example, 49.99 / 52 gives 0.96. The label is written with the
        // product's currency code and the default locale's number format. When the divider is
        // null, pricePerWeek is null and the label is left as it was.
        val pricePerWeek = item.priceToWeekPriceDivider?.let {
            price.amount.divide(BigDecimal.valueOf(it.toLong()), RoundingMode.HALF_EVEN)
                .also {
                    (binding.labelFive as TextView).text = "${item.product.price.currencyCode} ${
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(it)
                    } / week"
                }
        }


        (if(item.discountLabel == true && item.discountRelationId != null && pricePerWeek != null) {
            // The related item is looked up by id among all items. The savings line is skipped
            // when no item matches or the related item has no divider.
            items.firstOrNull {
                it.id == item.discountRelationId
            }?.let { relatedItem ->
                relatedItem.priceToWeekPriceDivider?.let {
                    // This is the related item's weekly price. For example, 9.99 / 4 gives 2.50
                    // with half-even rounding at scale 2.
                    val newPricePerWeek = it.toInt().let {
                        relatedItem.product.price.amount.divide(
                            BigDecimal.valueOf(it.toLong()),
                            RoundingMode.HALF_EVEN
                        )
                    }

                    // That weekly price is scaled by this item's divider and the effective price
                    // is subtracted. For example, 2.50 × 52 = 130.00 and 130.00 - 49.99 = 80.01,
                    // so the line reads "SAVE USD 80.01 / YEAR".
                    item.priceToWeekPriceDivider?.let {
                        (newPricePerWeek
                            .multiply(it.toLong().toBigDecimal()))
                            .subtract(price.amount)
                    }
                }
            }
            ?.let {
                "SAVE ${
                    item.product.price.currencyCode
                } ${
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(it)
                } / YEAR"

            }
        } else null)?.apply {
            // This runs only when a savings text was produced. Otherwise textDiscount's visibility
            // is not changed here.
            with(binding.textDiscount) {
                visibility = View.VISIBLE
                text = this@apply
            }

            binding.layoutButton.setPaddingTop(DimensionUtils.dpToPx(24))
            // Bottom padding is added only when the first-time discount card is not shown.
            if(binding.textDiscountCard.visibility != View.VISIBLE) {
                binding.layoutButton.setPaddingBottom(DimensionUtils.dpToPx(24))
            }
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

        // The level is the ItemStates ordinal, so the enum order must match the background's
        // levels.
        binding.button.background.level = if(item.id == selectedId) {
            SubscriptionsAdapter.ItemStates.SELECTED
        } else {
            SubscriptionsAdapter.ItemStates.DEFAULT
        }.ordinal
    }

}
