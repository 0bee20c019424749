/*
 * Shows one bitmap in an inflated frame layout, as a thumbnail in a result row. After setup it
 * posts i_2(this, 6) to the view's message queue, so that runs after the constructor returns.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_bins

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.appsflyer.R
import com.google.firebase.inappmessaging.internal.i_2
import app.ui.binding.FrameImageBinding

class BinImageView(
    context: Context,
    bitmap: Bitmap
) : FrameLayout(context, null, 0) {

    val binding: FrameImageBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.frame_image, this, true)

        binding = FrameImageBinding.bind(this)

        binding.image.setImageBitmap(bitmap)

        post(i_2(this, 6))
    }
}
