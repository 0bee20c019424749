/*
 * Binds one subscription product row: a title, an optional description with the price filled in,
 * an optional discount label, an icon, and a selected or default look. SubscriptionsAdapter
 * creates it for paywall types that match none of its named ones and calls bind with the whole
 * item list, the row's item and the selected ID. The list is needed because the discount compares
 * prices against another item found by ID. Taps go through ItemClickListener to the adapter's
 * callback.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.LessonCardBinding
import androidx.viewbinding.ViewBindings
import math.MathUtils

class ProductViewHolder(val view: View): SubscriptionItemViewHolder(view) {

    val binding = bindView(view)

    /**
     * Resolves the six child views in a fixed order and updates missingId before each lookup, so
     * the exception names the first view the layout lacks. The root must be a FrameLayout.
     */
    private fun bindView(view: View): LessonCardBinding {
        var missingId = R.id.button
        val buttonLayout = ViewBindings.findChildViewById(view, R.id.button) as FrameLayout?
        if (buttonLayout != null) {
            missingId = R.id.image
            val firstView = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
            if (firstView != null) {
                missingId = R.id.imageLock
                val secondView = ViewBindings.findChildViewById(view, R.id.imageLock) as ImageView?
                if (secondView != null) {
                    missingId = R.id.textDescription
                    val titleText = ViewBindings.findChildViewById(view, R.id.textDescription) as TextView?
                    if (titleText != null) {
                        missingId = R.id.textDiscount
                        val bodyView = ViewBindings.findChildViewById(view, R.id.textDiscount) as TextView?
                        if (bodyView != null) {
                            missingId = R.id.textTitle
                            val actionView = ViewBindings.findChildViewById(view, R.id.textTitle) as TextView?
                            if (actionView != null) {
                                return LessonCardBinding(view as FrameLayout, buttonLayout, firstView, secondView, titleText, bodyView, actionView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(
        items: List<PaywallItemRemoteConfig>,
        item: PaywallItemRemoteConfig,
        selectedItemId: String?,
        onItemClick: ((PaywallItemRemoteConfig) -> Unit)?
    ) {
        binding.let {
            // A fresh listener is set on every bind, so the tap reports the item currently bound
            // and not one from an earlier position.
            it.frameLayout.setOnClickListenerSafe(
                ItemClickListener(
                    onItemClick,
                    item,
                    ItemClickListener.TYPE_PRODUCT
                )
            )

            // A label is shown only when all of these hold: the item asks for one, it names a
            // multiplier and a related item, that item is in the list with a price whose integer
            // part is positive, and the multiplier is positive. Any other case gives null and
            // hides the label. For example, a reference price of 10 with multiplier 4 gives 40,
            // and a price of 30 at this holder's position gives 100 - 30 * 100 / 40 = 25, shown as
            // "25% off".
            val discount = if (
                item.discountLabel == true &&
                item.discountMultiplier != null &&
                item.discountRelationId != null
            ) {
                items.find {
                    it.id == item.discountRelationId
                }?.product?.price?.let { reference ->
                    if (reference.amount.toInt() > 0 && item.discountMultiplier!! > 0) {
                        MathUtils.roundToInt(100f - items[position].product!!.price!!.amount.toFloat() * 100f / (reference.amount.toFloat() * item.discountMultiplier!!)).toString() + "% off"
                    } else null
                }
            } else null

            (it.actionView as TextView).apply {
                text = item.title

                // The layout request is queued on the view and runs after bind returns, once the
                // new title text is in place.
                post {
                    requestLayout()
                }
            }

            it.titleText.apply {
                // A null description hides the view. Otherwise "{price}" in it is replaced by the
                // product's localized price, and the product and price must then be non-null or
                // the !! throws.
                visibility = if (item.description != null)
                    View.VISIBLE
                else
                    View.GONE

                item.description?.let { description ->
                    text = description.replace("{price}", item.product!!.price!!.localizedString)
                }
            }

            (it.bodyView as TextView).apply {
                // The text is set even when the view is hidden, so a null discount clears any
                // label left from an earlier bind.
                visibility = if (discount == null)
                    View.GONE
                else
                    View.VISIBLE

                text = discount
            }

            (it.imageView as ImageView).apply {
                loadImage(item.icon)
            }

            (it.actionView as TextView).setTextColor(
                view.context.resources.getColor(
                    if (item.id == selectedItemId) R.color.subscription_title_selected else R.color.subscription_title_default
                )
            )

            // Sets the background drawable's level to the ItemStates ordinal: 1 when this item's
            // ID equals selectedItemId and 0 otherwise, matching the title color chosen above.
            it.contentView.background.level = if (item.id == selectedItemId) SubscriptionsAdapter.ItemStates.SELECTED.ordinal else SubscriptionsAdapter.ItemStates.DEFAULT.ordinal
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
