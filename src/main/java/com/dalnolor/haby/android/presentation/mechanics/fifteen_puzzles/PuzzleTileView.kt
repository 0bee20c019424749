/*
 * Builds one tile of the fifteen-puzzle board from an inflated card layout. The index is always
 * written to the label. With a bitmap, the image is shown and the label is made visible; with no
 * bitmap, a separate number text shows the index instead. Touches go to a TileTouchListener that
 * is given the tile itself.
 */
package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.appsflyer.R
import app.ui.binding.CardItemBinding

@SuppressLint("ViewConstructor")
class PuzzleTileView(
    context: Context,
    val index: Int,
    val image: Bitmap? = null,
    val onClicked: (tile: PuzzleTileView) -> Unit

) : FrameLayout(context) {

    val binding: CardItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.card_item, this, true)

        // Binding must come after the inflate with attachToRoot true, because it looks up children
        // already added to this view.
        binding = CardItemBinding.bind(this)

        binding.textLabel.text = index.toString()

        if (image != null) {
            binding.textLabel.visibility = View.VISIBLE
            binding.image.setImageBitmap(image)
        } else {
            binding.textNumber.visibility = View.VISIBLE
            binding.textNumber.text = index.toString()
        }

        setOnTouchListener(TileTouchListener(this))
    }
}
