/*
 * Wraps an edit text with a label tag, a message line and optional icons, configured from
 * CustomInputView attributes at construction. When the field's input type is exactly a text
 * password, an image button toggles it between hidden and shown. Messages are set through
 * setErrorMessage or setSuccessMessage, but only setState shows or hides the message line and
 * swaps the field background. Neither this view nor its children have their state saved by the
 * framework.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingEnd
import app.ui.binding.CustomInputBinding
import androidx.core.content.ContextCompat as DrawableLoader

class CustomInputView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, defaultFlag) {
    companion object {
        private const val defaultFlag = 0
    }

    val binding: CustomInputBinding

    init {
        // Saving is turned off both for this view and for the parent's dispatch, so the entered
        // text is not restored by the framework after recreation.
        isSaveEnabled = false
        isSaveFromParentEnabled = false

        inflate(context, R.layout.layout_custom_input_view, this)

        binding = CustomInputBinding.bind(this)
        attrs?.let { set ->
            val attributeList = context.theme.obtainStyledAttributes(
                set, R.styleable.CustomInputView, 0, 0
            )
            binding.labelTag.text = attributeList.getString(R.styleable.CustomInputView_infoTag) ?: ""
            // post defers the check to the message queue, so the tag's visibility reflects any
            // text set after the constructor returns. It hides the tag when the text is empty.
            binding.labelTag.post {
                binding.labelTag.isVisible = binding.labelTag.text.isNotEmpty()
            }
            binding.textError.text =
                attributeList.getString(R.styleable.CustomInputView_infoLabel) ?: ""
            binding.editText.hint = attributeList.getString(R.styleable.CustomInputView_hint) ?: ""

            // Assigning a password input type can replace the edit text's typeface, so the current
            // one is saved and put back afterwards.
            val defaultTypeFace: Typeface = binding.editText.typeface
            // The value is read from the android:inputType attribute, defaulting to plain
            // TYPE_CLASS_TEXT.
            binding.editText.inputType = attributeList.getInt(R.styleable.CustomInputView_android_inputType, InputType.TYPE_CLASS_TEXT)
            binding.editText.typeface = defaultTypeFace

            binding.editText.isEnabled =
                attributeList.getBoolean(R.styleable.CustomInputView_isEnabled, true)
            // A disabled field is drawn at 35% opacity.
            binding.editText.alpha = if (binding.editText.isEnabled) 1f else 0.35f
            attributeList.recycle()
        }

        // Infix or binds tighter than ==, so this compares against the combined flags (1 or 0x80 =
        // 129). A password type with any extra flag fails the match and gets no toggle.
        if (binding.editText.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
            // End padding keeps typed text clear of the toggle icon.
            binding.editText.setPaddingEnd(resources.getDimension(R.dimen.iconInputFieldMargin).toInt())
            binding.imageButton.isVisible = true
            binding.imageButton.setOnClickListenerSafe {
                // Each click flips between the password and plain variant of the current class and
                // swaps the icon to match. For example, 129 becomes 1 with the visibility icon.
                // Types that match no branch are left as they are.
                when (binding.editText.inputType) {
                    InputType.TYPE_CLASS_TEXT -> {
                        binding.editText.inputType =
                            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                        binding.imageButton.setImageResource(R.drawable.visibility_off_icon)
                    }

                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT -> {
                        binding.editText.inputType = InputType.TYPE_CLASS_TEXT
                        binding.imageButton.setImageResource(R.drawable.visibility_icon)
                    }

                    // Number password types toggle the same way if the field's type has been
                    // switched to them.
                    InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER -> {
                        binding.editText.inputType = InputType.TYPE_CLASS_NUMBER
                        binding.imageButton.setImageResource(R.drawable.visibility_icon)
                    }

                    InputType.TYPE_CLASS_NUMBER -> {
                        binding.editText.inputType =
                            InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
                        binding.imageButton.setImageResource(R.drawable.visibility_off_icon)
                    }
                }
            }
        }
    }

    /**
     * The same end padding as the password toggle is applied so text does not run under the icon.
     */
    fun setIconResource(@DrawableRes iconRes: Int) {
        binding.editText.setPaddingEnd(resources.getDimension(R.dimen.iconInputFieldMargin).toInt())
        binding.icon.setImageResource(iconRes)
        binding.icon.isVisible = true
    }

    /**
     * A null message falls back to the requiredFieldError string. This only sets text and color;
     * the line appears once setState(ERROR) is called.
     */
    fun setErrorMessage(message: String?) {
        binding.textError.setTextColor(resources.getColor(R.color.custom_input_error))
        binding.textError.text = message ?: resources.getString(R.string.requiredFieldError)
    }

    fun setSuccessMessage(message: String) {
        // Only color and text change; visibility is still governed by setState.
        binding.textError.setTextColor(resources.getColor(R.color.p506BEA))
        binding.textError.text = message
    }

    enum class States {
        DEFAULT, ERROR
    }

    /**
     * In this class, the message line's visibility is changed only here: DEFAULT hides it and
     * ERROR shows it, alongside the matching background.
     */
    fun setState(state: States) {
        binding.editText.background = when (state) {
            States.DEFAULT -> {
                binding.textError.isVisible = false
                DrawableLoader.getDrawable(context, R.drawable.bg_input_default)
            }
            States.ERROR -> {
                binding.textError.isVisible = true
                DrawableLoader.getDrawable(context, R.drawable.bg_input_error)
            }
        }
    }
}
