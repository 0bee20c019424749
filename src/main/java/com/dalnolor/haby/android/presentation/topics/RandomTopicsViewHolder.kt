/*
 * Holds one topic cell and binds its child views once, at construction, into a ShadowCardBinding.
 * bindViews looks up eight required children by id in a fixed order, nesting each lookup inside
 * the previous one's null check. The first missing child stops the chain, and its id is named in
 * the thrown exception. The last child is wrapped in its own ContainerBinding.
 */
package com.dalnolor.haby.android.presentation.topics

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView
import app.ui.binding.ContainerBinding
import app.ui.binding.ShadowCardBinding
import androidx.viewbinding.ViewBindings

class RandomTopicsViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
    /**
     * Built eagerly in the constructor, so a cell layout lacking any required id fails when the
     * holder is created, not when it is bound.
     */
    val binding = bindViews(view)

    private fun bindViews(view: View): ShadowCardBinding {
        // id is reassigned before each lookup, so at the throw below it holds the id of the first
        // view that was missing. The local names do not follow the ids: the RoundedImageView found
        // under buttonView is held as imageOne.
        var id = R.id.buttonView
        val imageOne = ViewBindings.findChildViewById(view, id) as RoundedImageView?
        if (imageOne != null) {
            id = R.id.imageOne
            val shadowView = ViewBindings.findChildViewById(view, id) as ImageView?
            if (shadowView != null) {
                id = R.id.imageTwo
                val imageTwo = ViewBindings.findChildViewById(view, id) as ImageView?
                if (imageTwo != null) {
                    id = R.id.rippleEffect
                    val shadowLayout = ViewBindings.findChildViewById(view, id) as ShadowLayout?
                    if (shadowLayout != null) {
                        id = R.id.textView
                        val textView = ViewBindings.findChildViewById(view, id) as TextView?
                        if (textView != null) {
                            id = R.id.titleView
                            val bodyView = ViewBindings.findChildViewById(view, id) as TextView?
                            if (bodyView != null) {
                                id = R.id.topicHeader1
                                val labelView = ViewBindings.findChildViewById(view, id) as TextView?
                                if (labelView != null) {
                                    id = R.id.topicHeader2
                                    // Found as a plain View because only its root is needed to
                                    // bind the nested ContainerBinding.
                                    val containerView = ViewBindings.findChildViewById<View>(view, id)
                                    if (containerView != null) {
                                        val containerViewBinding = ContainerBinding.bind(containerView)
                                        // Arguments follow lookup order. The root view is cast to
                                        // ConstraintLayout, which throws if the cell's root is
                                        // some other type.
                                        return ShadowCardBinding(
                                            view as ConstraintLayout?,
                                            imageOne,
                                            shadowView,
                                            imageTwo,
                                            shadowLayout,
                                            textView,
                                            bodyView,
                                            labelView,
                                            containerViewBinding
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if titleView is absent, id was
        // last set to R.id.titleView and the message names that resource.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
