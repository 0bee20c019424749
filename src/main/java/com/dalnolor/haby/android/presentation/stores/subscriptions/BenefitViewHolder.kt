/*
 * Holds one row of the benefits list and resolves its image and text views once, when the holder
 * is created, so the adapter can fill them on each bind.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import app.ui.binding.SwitchableLayoutBinding
import androidx.viewbinding.ViewBindings

class BenefitViewHolder(val view: View): RecyclerView.ViewHolder(view) {

    val binding = bindView(view)

    /**
     * Looks up the image view, then the text view, and sets missingId before each lookup so a
     * missing view is reported by its resource name in a NullPointerException. The root must be a
     * LinearLayout or the cast fails.
     */
    private fun bindView(view: View): SwitchableLayoutBinding {
        var missingId = R.id.image
        val firstView = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
        if (firstView != null) {
            missingId = R.id.text
            val secondView = ViewBindings.findChildViewById(view, R.id.text) as TextView?
            if (secondView != null) {
                // The last argument selects the layout variant of the shared binding
                return SwitchableLayoutBinding(view as LinearLayout, firstView, secondView, 4)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
