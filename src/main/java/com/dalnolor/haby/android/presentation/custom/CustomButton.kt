/*
 * Builds a button from an inflated layout, styles it once from the CustomButton XML attributes,
 * and then offers setters for the label, enabled state, loading state and clicks. The text color
 * and the stroke flag chosen during construction are kept in fields, because setButtonEnabled
 * reads them on each call to pick the text color and, for stroke buttons, the background. The init
 * block therefore settles both before it calls setButtonEnabled. Several properties reach the same
 * setters under explicit JVM names, so that property setters and plain functions with the same
 * signature can coexist.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.ButtonBinding
import util.DimensionUtils

class CustomButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, defaultFlag) {
    private var enabled: Boolean = true
    /**
     * Color used for the label while enabled; white unless the textColor attribute overrides it.
     */
    private var textColor: Int = context.resources.getColor(R.color.white)
    /**
     * When true, enabling and disabling swap between the two stroke drawables and use a lighter
     * disabled text color.
     */
    private var strokeEnabled = false

    val binding: ButtonBinding

    companion object {
        const val defaultFlag = 0
    }

    init {
        // The layout is inflated into this view first, so bind(this) finds its children here.
        inflate(context, R.layout.layout_custom_button, this)

        binding = ButtonBinding.bind(this)

        // With no attributes none of the styling below runs: the text color stays white, padding
        // is unchanged and setButtonEnabled is never called.
        attrs?.let {
            val attributeList = context.theme.obtainStyledAttributes(
                attrs, R.styleable.CustomButton, 0, 0
            )
            binding.textButton.text = attributeList.getString(R.styleable.CustomButton_label) ?: ""
            textColor = attributeList.getColor(
                R.styleable.CustomButton_textColor,
                attributeList.resources.getColor(R.color.white)
            )

            binding.textButton.setTextColor(textColor)
            val resourceId = attributeList.getResourceId(
                R.styleable.CustomButton_buttonDrawable,
                R.drawable.bg_contained_button_blue_gradient_rounded_corner_6
            )
            // Stroke mode is detected only by an exact match on this drawable id; any other
            // background leaves the flag false unless setStrokeButton is used.
            if(resourceId == R.drawable.bg_stroke_button) {
                strokeEnabled = true
            }
            binding.button.setBackgroundResource(resourceId)
            // -1 stands for "attribute not set", so the icon shows only when swapIcon names a
            // resource.
            binding.icon.isVisible = attributeList.getResourceId(
                R.styleable.CustomButton_swapIcon,
                -1
            ) != -1
            
            // With an icon, the label gets fixed margins of 54 dp start and 16 dp end to leave
            // room for it. Without one, both margins take the same marginTextButton value, or
            // textButtonMargin if that is absent.
            if (binding.icon.isVisible) {
                binding.textButton.setMarginStart(DimensionUtils.dpToPx(54))
                binding.textButton.setMarginEnd(DimensionUtils.dpToPx(16))
                binding.icon.setImageResource(
                    attributeList.getResourceId(
                        R.styleable.CustomButton_swapIcon,
                        -1
                    )
                )
            } else {
                binding.textButton.setMarginStart(
                    attributeList.getDimension(
                        R.styleable.CustomButton_marginTextButton,
                        attributeList.resources.getDimension(R.dimen.textButtonMargin)
                    ).toInt()
                )
                binding.textButton.setMarginEnd(
                    attributeList.getDimension(
                        R.styleable.CustomButton_marginTextButton,
                        attributeList.resources.getDimension(R.dimen.textButtonMargin)
                    ).toInt()
                )
            }
            // Only horizontal padding is applied; top and bottom are forced to 0.
            setPadding(
                attributeList.getDimension(
                    R.styleable.CustomButton_startPadding,
                    attributeList.resources.getDimension(R.dimen.defaultEndMargin)
                ).toInt(),
                0,
                attributeList.getDimension(
                    R.styleable.CustomButton_endPadding,
                    attributeList.resources.getDimension(R.dimen.defaultEndMargin)
                ).toInt(),
                0
            )
            binding.shadowContainer.setShadow_color(
                attributeList.getColor(
                    R.styleable.CustomButton_shadowColor,
                    attributeList.resources.getColor(R.color.black_shadow)
                )
            )
            // This must come after textColor and strokeEnabled are set, since it reads both. For a
            // stroke button it also replaces the background set above.
            setButtonEnabled(attributeList.getBoolean(R.styleable.CustomButton_buttonEnabled, true))
            attributeList.recycle()
            clipToPadding =
                false // activates drawing items outside of Button, while maintaining paddings
            clipChildren = false // same with margins
        }
    }

    /**
     * Only the flag changes here; the drawable and text color follow on the next setButtonEnabled
     * call.
     */
    fun setStrokeButton(strokeButton: Boolean) {
        strokeEnabled = strokeButton
    }

    /**
     * This leaves strokeEnabled untouched, so on a stroke button a later setButtonEnabled call
     * replaces this background again.
     */
    fun setButtonBackgroundResourceId(drawableId: Int) {
        binding.button.setBackgroundResource(drawableId)
    }

    /**
     * Disabled text uses p82a5fa for stroke buttons and disable_button_bg otherwise. The shadow is
     * hidden but keeps its space while disabled.
     */
    fun setButtonEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        binding.button.isEnabled = isEnabled
        binding.textButton.setTextColor(
            if (enabled) {
                textColor
            } else {
                if (strokeEnabled)
                    resources.getColor(R.color.p82a5fa)
                else resources.getColor(R.color.disable_button_bg)
            }
        )
        if (strokeEnabled) {
            binding.button.setBackgroundResource(
                if (enabled) {
                    R.drawable.bg_stroke_button
                } else {
                    R.drawable.bg_stroke_button_disabled
                }
            )
        }
        binding.shadowContainer.isInvisible = !isEnabled
    }

    /**
     * Each assignment installs a fresh wrapper that reads the field at click time. Assigning null
     * leaves a wrapper that does nothing, and no listener exists before the first assignment.
     */
    var clickListener: (() -> Unit)? = null
        set(value) {
            field = value
            binding.button.setOnClickListenerSafe {
                field?.invoke()
            }
        }

    /**
     * The property above already compiles to setClickListener(Function0), so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("setClickAction")
    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    /**
     * Kotlin would name this setter setButtonEnabled(boolean), which would clash with the function
     * of that name.
     */
    @set:JvmName("setIsButtonEnabled")
    var isButtonEnabled: Boolean
        get() = enabled
        set(value) = setButtonEnabled(value)

    fun setLabelResourceId(resourceId: Int) {
        binding.textButton.text = resources.getString(resourceId)
    }

    /** The label and enabled state under the names the screens set them by. */
    var labelResourceId: Int = 0
        /**
         * The id is stored and applied at once; the initial 0 is never applied as a label.
         */
        @JvmName("updateLabelResourceId") set(value) {
            field = value
            setLabelResourceId(value)
        }

    var buttonEnabled: Boolean
        get() = enabled
        /**
         * Renamed for the same clash with setButtonEnabled; both of these properties read the
         * shared enabled field.
         */
        @JvmName("updateButtonEnabled") set(value) = setButtonEnabled(value)

    fun setLabel(label: String) {
        binding.textButton.text = label
    }

    /**
     * Only visibility is swapped; the button keeps its enabled state and click handling while
     * loading.
     */
    fun setLoading(isLoading: Boolean) {
        binding.loadingIndicator.isVisible = isLoading
        binding.textButton.isVisible = !isLoading
    }
}
