/*
 * A tappable card for one bin that shows the trimmed item title and an optional image, and reports
 * its own index through onClicked. Its horizontal padding depends on where it sits in a row of
 * itemCount cards, so neighbouring cards get a gap while the outer edges stay flush. setBackground
 * can swap the card's background drawable later.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_bins

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.appsflyer.R
import com.google.firebase.inappmessaging.internal.i_2
import com.dalnolor.haby.android.data.mechanics.model.ImageBinsEntityQuestionPayloadItem
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingBottom
import com.dalnolor.haby.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.android.presentation.extension.setPaddingStart
import app.ui.binding.ImageCardBinding
import util.DimensionUtils

@SuppressLint("ViewConstructor")
class ImageBinOptionView(
    context: Context,
    val index: Int,
    itemCount: Int,
    imageBinsEntityQuestionPayloadItem: ImageBinsEntityQuestionPayloadItem,
    val image: Bitmap?,
    val onClicked: (imageIndex: Int) -> Unit
) : FrameLayout(context), View.OnClickListener {

    val binding: ImageCardBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.item_bin_option, this, true)

        binding = ImageCardBinding.bind(this)

        binding.textTitle.text = imageBinsEntityQuestionPayloadItem.title.trim()

        if (image != null) {
            binding.image.visibility = View.VISIBLE
            binding.image.setImageBitmap(image)
        } else {
            // With no image, the title gets 9dp of bottom padding in its place.
            binding.textTitle.setPaddingBottom(DimensionUtils.dpToPx(9))
        }

        this.setOnClickListenerSafe(this)

        // Every card but the last gets 8dp at its end; with itemCount 3, indices 0 and 1 do.
        if (index < itemCount - 1) {
            binding.mainContainer.setPaddingEnd(DimensionUtils.dpToPx(8))
        }

        // Every card but the first gets 8dp at its start, so two adjacent cards end up 16dp apart.
        if (index > 0) {
            binding.mainContainer.setPaddingStart(DimensionUtils.dpToPx(8))
        }

        setBackground(R.drawable.card_background)

        post(i_2(this, 5))
    }

    override fun onClick(v: View?) {
        onClicked(index)
    }

    fun setBackground(resId: Int) {
        binding.imageView.setImageDrawable(resources.getDrawable(resId))
    }
}

/** A bin under the falling items, by the name the image-bins screen uses. */
typealias ImageBinsItem = ImageBinOptionView
