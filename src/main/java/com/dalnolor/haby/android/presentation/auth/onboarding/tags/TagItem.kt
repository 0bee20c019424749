/*
 * Shows one tag's title as a tappable chip that keeps its own selected flag and restyles itself
 * whenever that flag changes. The popup creates one per tag, reads tagSelected back when saving,
 * and gets onClicked after every tap. The init block inflates the layout into this view first,
 * then binds to it, then sets the text and the initial style, because updateStyle needs the
 * binding.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.TagSchema
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.CaptionFrameBinding

class TagItem(
    context: Context,
    val tagEntity: TagSchema,
    var tagSelected: Boolean,
    val selectable: Boolean = true,
    val onClicked: () -> Unit
) : FrameLayout(context), View.OnClickListener {

    val binding: CaptionFrameBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.caption_frame, this, true)
        binding = CaptionFrameBinding.bind(this)
        binding.captionText.text = tagEntity.title
        // Registers this view as its own listener, so taps on the chip reach onClick below.
        setOnClickListenerSafe(this@TagItem)
        updateStyle()
    }

    @Suppress("DEPRECATION")
    fun updateStyle() {
        // Non-selectable chips only get the disabled background; their text colour stays as
        // inflated, and later taps never change it.
        if (selectable) {
            val textColor = if (tagSelected) R.color.brand_overlap_100 else R.color.text_medium
            val backgroundId = if (tagSelected) R.drawable.bg_cap_selected else R.drawable.bg_cap
            binding.captionText.background = resources.getDrawable(backgroundId)
            binding.captionText.setTextColor(context.resources.getColor(textColor))
        } else {
            binding.captionText.setBackgroundResource(R.drawable.bg_cap_disabled)
        }
    }

    /**
     * The flag flips and the style updates before onClicked runs, so the callback already sees the
     * new tagSelected value. Non-selectable chips still call onClicked.
     */
    override fun onClick(view: View?) {
        if (selectable) {
            tagSelected = !tagSelected
            updateStyle()
        }
        onClicked()
    }
}
