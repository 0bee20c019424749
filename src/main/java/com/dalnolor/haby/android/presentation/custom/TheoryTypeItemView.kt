/*
 * Builds one theory-type entry from an inflated layout: an icon chosen by type, a caption and a
 * click handler that reports the type. The image and text views are required, and construction
 * throws naming the first one that is missing. The caller's listener gets the type on click, which
 * is how an item reports back to whoever created it.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.FrameBinding
import com.selnodex.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView
import androidx.viewbinding.ViewBindings

class TheoryTypeItemView(context: Context, type : TheoryTypesView.TheoryType, text : String, listener : ((TheoryTypesView.TheoryType)->Unit)?) : FrameLayout(context, null, 0) {

    val binding : FrameBinding

    init {
        LayoutInflater.from(context).inflate(2131558886,this,true)
        // Tracks the id to report: the image id until the image is found, then the text id.
        var missingId = R.id.image
        val imageView = ViewBindings.findChildViewById(this, R.id.image) as ImageView?
        var textView : TextView? = null
        if (imageView != null) {
            missingId = R.id.text
            textView = ViewBindings.findChildViewById(this, R.id.text) as TextView?
        }
        if (imageView == null || textView == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // This view fills both the root and the container slot of the binding.
        binding = FrameBinding(this, imageView, this, textView)

        binding.text.text = text

        // A type other than these four leaves the icon at whatever the layout supplies.
        when(type){
            TheoryTypesView.TheoryType.ARTICLE -> binding.icon.setImageResource(2131232083)
            TheoryTypesView.TheoryType.VIDEO -> binding.icon.setImageResource(2131232086)
            TheoryTypesView.TheoryType.AUDIO -> binding.icon.setImageResource(2131232084)
            TheoryTypesView.TheoryType.DIALOGUE -> binding.icon.setImageResource(2131232085)
            else -> {

            }
        }

        // Calls the listener with this item's type. A null listener leaves the item clickable with
        // no effect.
        setOnClickListenerSafe { listener?.invoke(type) }

        // Both flags are off so children may draw past this view's padding and bounds without
        // being clipped.
        clipToPadding = false
        clipChildren = false
    }
}
