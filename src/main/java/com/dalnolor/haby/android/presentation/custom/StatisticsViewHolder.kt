/*
 * Wraps a statistics row view and binds its two required text views, failing at creation if either
 * is absent. missingId always holds the id checked last, so the exception names the first view
 * that could not be found.
 */
package com.dalnolor.haby.android.presentation.custom

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableLayoutBinding
import com.fyber.fairbid.sdk.R
import androidx.viewbinding.ViewBindings

class StatisticsViewHolder(view : View) : RecyclerView.ViewHolder(view) {
    val binding : SwitchableLayoutBinding

    init {
        // The title is only looked up once the value view is found, so a missing value view is the
        // one reported.
        var missingId = R.id.textValue
        val valueView = ViewBindings.findChildViewById(view, R.id.textValue) as TextView?
        var titleView : TextView? = null
        if (valueView != null) {
            missingId = R.id.textTitle
            titleView = ViewBindings.findChildViewById(view, R.id.textTitle) as TextView?
        }
        if (valueView == null || titleView == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = SwitchableLayoutBinding(view as ConstraintLayout, valueView, titleView, 1)
    }
}
