/*
 * View holder for one subscription option in the subscriptions list. It looks up its four child
 * views once, when it is constructed, and throws if any is missing. `bind` then fills in the title
 * and price description, wires the click to the supplied callback, and styles the item as selected
 * when its id matches the selected subscription id.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R
import com.google.firebase.inappmessaging.internal.i_2
import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.MultiStateBinding
import androidx.viewbinding.ViewBindings

class SubscriptionViewHolder(val rootView: View) : SubscriptionItemViewHolder(rootView) {

    /**
     * Built eagerly in the property initializer, checking the ids in a fixed order: button,
     * secondaryImage, textDiscount, textTitle. The first one that is missing ends the lookup.
     */
    val binding: MultiStateBinding = run {
        // Id of the child view that is currently looked up, reported if it is missing
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById(rootView, R.id.button) as FrameLayout?
        if (button != null) {
            missingId = R.id.secondaryImage
            val secondaryImage = ViewBindings.findChildViewById(rootView, R.id.secondaryImage) as ImageView?
            if (secondaryImage != null) {
                missingId = R.id.textDiscount
                val textDiscount = ViewBindings.findChildViewById(rootView, R.id.textDiscount) as TextView?
                if (textDiscount != null) {
                    missingId = R.id.textTitle
                    val textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle) as TextView?
                    if (textTitle != null) {
                        return@run MultiStateBinding(rootView as FrameLayout, button, secondaryImage, textDiscount, textTitle, 7)
                    }
                }
            }
        }
        // `getResourceName` returns the full "package:type/entry" name, so the error message
        // identifies the missing view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A tap reports this item's config to the callback. With a null callback the tap does nothing.
     */
    override fun bind(localItems: List<PaywallItemRemoteConfig>, popupConfig: PaywallItemRemoteConfig, selectedSubscriptionId: String?, callback: ((PaywallItemRemoteConfig) -> Unit)?) {
        binding.root.setOnClickListenerSafe {
            callback?.invoke(popupConfig)
        }
        val textTitle = binding.subtitleView as TextView
        textTitle.text = popupConfig.title
        // `post` queues `i_2` on the view's message queue, so it runs after the current work,
        // typically after the new title has been laid out.
        textTitle.post(i_2(this, 12))
        // With a null description the label keeps whatever text it already had. Otherwise
        // "{price}" is replaced case-sensitively, e.g. "then {price}/year" with price "$9.99"
        // becomes "then $9.99/year".
        val description = popupConfig.description
        if (description != null) {
            (binding.labelView as TextView).text =
                description.replace("{price}", popupConfig.product.price.localizedString, false)
        }
        // The title colour and the background drawable's level both follow the selection test. A
        // null `selectedSubscriptionId` does not match a non-null item id, so such an item gets
        // the default colour and the DEFAULT ordinal as its level.
        textTitle.setTextColor(
            rootView.context.resources
                .getColor(if (popupConfig.id == selectedSubscriptionId) 2131100558 else 2131099912)
        )
        (binding.secondaryImage as FrameLayout).background.level = (if (popupConfig.id == selectedSubscriptionId) SubscriptionsAdapter.ItemStates.SELECTED else SubscriptionsAdapter.ItemStates.DEFAULT).ordinal
    }
}
