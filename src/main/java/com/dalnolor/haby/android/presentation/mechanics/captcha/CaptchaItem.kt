package com.dalnolor.haby.android.presentation.mechanics.captcha

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalnolor.haby.android.data.mechanics.model.CaptchaItemEntity
import app.ui.binding.ImageItemBinding as ItemCaptchaBinding

// TODO: Add multiple size support and different colors on borders layer according to "selection" and if the answer is correct or not.
class CaptchaItem(
    context: Context,
    private val position: Int,
    val entity: CaptchaItemEntity,
    private val bitmap: Bitmap?,
    private val onItemClick: (CaptchaItemEntity) -> Unit,
    private val onItemLongClick: (CaptchaItem, CaptchaItemEntity) -> Unit
) : FrameLayout(context) {

    /**
     * Inflated attached to this FrameLayout, so the layout's views become its children.
     */
    val binding: ItemCaptchaBinding = ItemCaptchaBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only re-attaches the click listeners; it does not redraw the cell.
     */
    fun updateUI() {
        setListeners(::onClick, ::onLongClick)
    }

    // Routes taps to onClick and long presses to onLongClick
    private fun setListeners(click: () -> Unit, longClick: (View) -> Unit) {
        setOnClickListener { click() }
        setOnLongClickListener { view ->
            longClick(view)
            // Returning true consumes the long press, so no click fires after it.
            true
        }
    }

    private fun onClick() {
        onItemClick(entity)
    }

    private fun onLongClick(view: View) {
        onItemLongClick(this, entity)
    }

    enum class CaptchaItemBorderStates {
        EMPTY,
        RIGHT,
        WRONG
    }
}
