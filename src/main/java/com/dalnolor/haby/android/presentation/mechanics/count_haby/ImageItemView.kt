/*
 * FrameLayout that inflates a count-image layout into itself and shows the given bitmap; children
 * and padding are not clipped, so content may draw past its bounds.
 */
package com.dalnolor.haby.android.presentation.mechanics.count_haby

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.ui.binding.ItemCountImageBinding as IncludeFooterBinding

class ImageItemView(context: Context, val image: Bitmap?) : FrameLayout(context) {
    val binding: IncludeFooterBinding

    init {
        LayoutInflater.from(context).inflate(2131558869, this, true)
        binding = IncludeFooterBinding.bind(this)

        // A null image keeps whatever the layout shows by default.
        image?.let {
            binding.image.setImageBitmap(image)
        }

        binding.root.apply {
            clipChildren = false
            clipToPadding = false
        }
    }
}
