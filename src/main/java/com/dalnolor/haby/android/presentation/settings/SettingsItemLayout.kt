/*
 * A settings row that inflates an image-and-text layout into itself and fills the image and text
 * from XML attributes. Clicks on the root are forwarded to the assignable clickListener lambda.
 * Callers set clickListener after construction, and until then a tap gives at most haptic
 * feedback.
 */
package com.dalnolor.haby.android.presentation.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.FrameImageTextBinding
import okhttp3.p_2

class SettingsItemLayout : FrameLayout {
    val binding: FrameImageTextBinding
    var clickListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_frame_image_text, this, true)
        // bind runs after inflate because the child views must already be attached to this layout.
        binding = FrameImageTextBinding.bind(this)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SettingsItemLayout).apply {
                // Indexes 0 and 1 follow the styleable's attribute order. A missing image
                // attribute passes resource id 0, and a missing text passes null to setText.
                setImage(getResourceId(0, 0))
                setText(getString(1))
                recycle()
            }
        }

        // SettingsClickListener's case 0 (that class is out of the build): haptic feedback when on, then clickListener.
        binding.root.setOnClickListenerSafe {
            if (p_2.v()) it.performHapticFeedback(4, 2)
            clickListener?.invoke()
        }
    }

    fun setImage(imageRes: Int) {
        binding.imageView.setImageResource(imageRes)
    }

    fun setText(text: String?) {
        binding.textView.text = text
    }
}
