/*
 * Shows one lottery prize inside the inflated gift coin layout. A coin prize reveals the text and
 * coin icon and shows the item's value as the amount. A freeze or pose prize reveals the image and
 * loads the item's value as its image URL.
 */
package com.dalnolor.haby.android.presentation.profile.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.LotteryItemSchema
import com.dalnolor.haby.android.data.networking.model.LotteryItemType
import com.dalnolor.haby.android.presentation.extension.loadImageWithPlaceholder
import app.ui.binding.ProgressTitleBinding

class GiftCoinView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    private val binding: ProgressTitleBinding

    init {
        inflate(context, R.layout.gift_coin, this)
        binding = ProgressTitleBinding.bindGiftCoin(this)
        // With clipping turned off, children can draw outside this view's bounds and padding.
        clipToPadding = false
        clipChildren = false
    }

    private fun setImage(url: String?) {
        binding.image.visibility = View.VISIBLE
        loadImageWithPlaceholder(url, binding.image)
    }

    private fun setValue(value: String?) {
        binding.text.visibility = View.VISIBLE
        binding.imageCoin.visibility = View.VISIBLE
        binding.text.text = value
    }

    fun setItem(item: LotteryItemSchema?) {
        // A null item, a null type or any other type string makes no change to the children.
        item?.type?.let { type ->
            if (type == LotteryItemType.COINS.stringValue) {
                setValue(item.value)
            } else if (type == LotteryItemType.FREEZE.stringValue || type == LotteryItemType.POSE.stringValue) {
                setImage(item.value)
            }
        }
    }
}
