/*
 * Supplies the welcome pager with one page per drawable in images. It inflates button_layout for
 * each page and sets the image at bind time. PageViewHolder carries the binding from creation to
 * binding.
 */
package com.dalnolor.haby.android.presentation.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fyber.fairbid.sdk.R
import app.ui.binding.ButtonLayoutBinding
import androidx.viewbinding.ViewBindings

class WelcomePagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val images = listOf(R.drawable.onboarding_1, R.drawable.onboarding_2, R.drawable.onboarding_3, R.drawable.onboarding_4)

    override fun getItemCount(): Int = images.size

    /**
     * Using the position as the view type gives each page its own type, so a holder built for one
     * page is never rebound to another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.button_layout, parent, false)

        // Throws with the resource name of the missing view if the layout has no imageView.
        val imageView = ViewBindings.findChildViewById(inflater, R.id.imageView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(R.id.imageView))
        // The inflated root is cast to ConstraintLayout, so a layout with any other root type
        // throws ClassCastException here.
        val binding = ButtonLayoutBinding(0, imageView, inflater as ConstraintLayout)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a PageViewHolder, so this cast holds;
        // position stays within 0..3 for the four images.
        val binding = (holder as PageViewHolder).binding

        (binding.imageView as ImageView).setImageResource(images[position])

    }


}
