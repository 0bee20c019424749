/*
 * Holds one coin paywall row, resolving its child views once, when the holder is constructed, into
 * a ViewSwitchBinding that PaywallCoinAdapter reads on every bind. A row whose layout lacks any
 * expected view fails when the holder is created rather than later, when it is bound.
 */
package com.dalnolor.haby.android.presentation.stores

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewSwitchBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton

class CoinItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * Runs during construction, so the findViewById lookups happen once per holder and are reused
     * on every rebind.
     */
    val binding = bindViews(rootView)

    // Looks up the item views, failing with the id of the first one that is missing
    private fun bindViews(view: View): ViewSwitchBinding {
        // missingId moves forward before each lookup, so when the chain stops it names the view
        // that was absent; if imageView is missing, the error reports R.id.imageView.
        var missingId = R.id.ctaView
        val ctaView = view.findViewById<CustomButton>(R.id.ctaView)
        if (ctaView != null) {
            missingId = R.id.imageView
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            if (imageView != null) {
                missingId = R.id.durationCloseView
                val durationCloseView = view.findViewById<ImageView>(R.id.durationCloseView)
                if (durationCloseView != null) {
                    missingId = R.id.textLayout
                    val textLayout = view.findViewById<LinearLayout>(R.id.textLayout)
                    if (textLayout != null) {
                        missingId = R.id.textView
                        val textView = view.findViewById<TextView>(R.id.textView)
                        if (textView != null) {
                            // The root is cast to FrameLayout, so a layout with a different root
                            // type fails here with ClassCastException instead of the
                            // NullPointerException below.
                            return ViewSwitchBinding(
                                view as FrameLayout,
                                ctaView,
                                imageView,
                                durationCloseView,
                                textLayout,
                                textView,
                                7
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
