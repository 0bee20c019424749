/*
 * Compound view holding an image-and-text item; setImage passes a possibly null URL to the shared
 * loadImage extension.
 */
package com.dalnolor.haby.android.presentation.mechanics.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalnolor.haby.android.presentation.extension.loadImage
import app.ui.binding.ItemImageTextBinding

class CaptureCounterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    val binding: ItemImageTextBinding

    init {
        // Inflated with attachToRoot true, so the binding is made from this layout itself.
        LayoutInflater.from(context)
            .inflate(2131558633, this, true)
        val root = this
        binding = ItemImageTextBinding.bind(root)
    }

    fun setImage(url: String?) {
        binding.imageView.loadImage(url)
    }
}
