/*
 * Binds an inflated benefits-item view to AdapterBenefitsItemBinding by looking up an image, a
 * subtitle and a title child in that order, each lookup nested inside the previous one's null
 * check. The root is cast to ConstraintLayout before it is passed in.
 */
package com.dalnolor.haby.android.presentation.games

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.AdapterBenefitsItemBinding
import androidx.viewbinding.ViewBindings

internal object BenefitsItemBinder : (View) -> AdapterBenefitsItemBinding {
    override fun invoke(p1: View): AdapterBenefitsItemBinding {
        // Every child view is required; the first missing one is reported by its resource name
        var id = 2131362694
        val image = ViewBindings.findChildViewById(p1, 2131362694) as ImageView?
        if (image != null) {
            id = 2131363650
            val textSubtitle = ViewBindings.findChildViewById(p1, 2131363650) as TextView?
            if (textSubtitle != null) {
                id = R.id.textTitle
                val textTitle = ViewBindings.findChildViewById(p1, R.id.textTitle) as TextView?
                if (textTitle != null) {
                    return AdapterBenefitsItemBinding(p1 as ConstraintLayout, image, textSubtitle, textTitle)
                }
            }
        }
        // Reached only after a lookup returned null; id still holds that lookup's ID because it is
        // reassigned just before each one.
        val resourceName = p1.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
