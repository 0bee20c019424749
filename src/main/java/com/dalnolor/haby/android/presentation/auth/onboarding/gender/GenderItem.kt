/*
 * A custom view for one gender option: on construction it inflates its layout into itself and
 * binds a container image, an image and a title text. It fails at once if any of the three is
 * absent.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.gender

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fyber.fairbid.sdk.R
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConstraintImageBinding

class GenderItem(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned exactly once in init; GenderPopup reaches it through the View.binding extension to
     * set the icon, label and colours.
     */
    val binding: ConstraintImageBinding

    init {
        LayoutInflater.from(context).inflate(2131558884, this, true)

        // Bind the inflated views; a missing one fails with its resource name.
        var missingId = R.id.container
        // Each lookup first stores its ID in missingId, so the exception names the first view not
        // found; e.g. a present container but absent image reports the image's resource name.
        binding = run {
            val container = ViewBindings.findChildViewById(this, R.id.container) as ImageView?
            if (container != null) {
                missingId = com.appsflyer.R.id.image
                val image = ViewBindings.findChildViewById(this, com.appsflyer.R.id.image) as ImageView?
                if (image != null) {
                    missingId = R.id.textTitle
                    val textTitle = ViewBindings.findChildViewById(this, R.id.textTitle) as TextView?
                    if (textTitle != null) {
                        return@run ConstraintImageBinding(this, container, image, textTitle)
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
