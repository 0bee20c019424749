/*
 * A result row for one bin: a trimmed bin name and a flow layout that collects thumbnails. Each
 * setImage call with a bitmap appends a new BinImageView, so repeated calls build up the row in
 * call order. A null bitmap adds nothing.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_bins

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fyber.fairbid.sdk.R
import app.ui.binding.ItemBinResultBinding as ImageBinsBoardBinding

class ImageBinsBoardView(
    context: Context
) : FrameLayout(context, null, 0) {

    val binding: ImageBinsBoardBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.item_bin_result, this, true)

        binding = ImageBinsBoardBinding.bind(this)
    }

    fun setImage(image: Bitmap?) {
        image?.let {
            val view = BinImageView(context, it)
            binding.flowLayout.addView(view)
        }
    }

    fun setTextBinName(text: String) {
        binding.textBinName.text = text.trim()
    }
}

/** A bin's row of the image-bins result, by the name the image-bins screen uses. */
typealias ImageBinsResultLayout = ImageBinsBoardView
