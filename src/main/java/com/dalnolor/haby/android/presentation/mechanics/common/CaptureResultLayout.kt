/*
 * Compound view like the counter layout but on the alternate item layout; besides loading an image
 * it can tint the start of its title.
 */
package com.dalnolor.haby.android.presentation.mechanics.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setTextColorRange
import app.ui.binding.ItemImageTextAltBinding

class CaptureResultLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    val binding: ItemImageTextAltBinding

    init {
        LayoutInflater.from(context)
            .inflate(2131558634, this, true)
        val root = this
        binding = ItemImageTextAltBinding.bind(root)
    }

    /**
     * Passes text, the index range 0 to end and color to setTextColorRange, so only the leading
     * part of the title is tinted.
     */
    fun showText(end: Int, color: Int, text: String) {
        binding.textTitle.setTextColorRange(0, end, text, color)
    }

    fun setImage(url: String?) {
        binding.imageView.loadImage(url)
    }
}
