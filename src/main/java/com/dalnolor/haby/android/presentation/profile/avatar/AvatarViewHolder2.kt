/*
 * Holds one avatar cell and builds its ShadowCardBinding once, at construction, by looking up
 * eight child views of the item view by id. AvatarAdapter reads these views through binding on
 * every bind instead of searching the view tree again. Construction fails if the root is not a
 * LinearLayout or any child is missing.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dalnolor.haby.android.presentation.custom.ShadowLayout
import app.ui.binding.ShadowCardBinding

class AvatarViewHolder2(val itemView: View) : RecyclerView.ViewHolder(itemView) {
    // Looks up every child view; the id of the first missing one is reported
    val binding: ShadowCardBinding = run {
        var id = 2131362078
        // The checks are nested, so each view is looked up only after the previous one was found.
        val firstImage = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131362078) as ImageView?
        if (firstImage != null) {
            id = 2131362319
            val secondImage = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131362319) as ImageView?
            if (secondImage != null) {
                id = 2131362665
                val thirdImage = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131362665) as ImageView?
                if (thirdImage != null) {
                    id = com.fyber.fairbid.sdk.R.id.image_view
                    val imageView = androidx.viewbinding.ViewBindings.findChildViewById(itemView, com.fyber.fairbid.sdk.R.id.image_view) as ImageView?
                    if (imageView != null) {
                        id = 2131362861
                        val layoutLabel = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131362861) as LinearLayout?
                        if (layoutLabel != null) {
                            id = 2131362943
                            val loadingIndicator = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131362943) as CircularProgressIndicator?
                            if (loadingIndicator != null) {
                                id = 2131363435
                                val shadow = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131363435) as ShadowLayout?
                                if (shadow != null) {
                                    id = 2131363617
                                    val textPrice = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131363617) as TextView?
                                    if (textPrice != null) {
                                        // Each lookup is cast to its expected widget type and the
                                        // root to LinearLayout, so a view with the right id but
                                        // another type fails with a ClassCastException rather than
                                        // the message below.
                                        return@run ShadowCardBinding(
                                            itemView as LinearLayout, firstImage, secondImage, thirdImage,
                                            imageView, layoutLabel, loadingIndicator, shadow, textPrice
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into its
        // full resource name for the message.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
