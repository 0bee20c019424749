package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button that shows an explaining caption. With android:checkable it flips its selected state on
 * each tap and hands the new state on; otherwise each tap hands on true.
 */
class ExplainButton(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val checkable = attrs?.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checkable", false) ?: false

    var explainText: CharSequence
        get() = text
        set(value) { text = value }

    fun setClickListener(listener: (Boolean) -> Unit) = setOnClickListener {
        if (checkable) isSelected = !isSelected
        listener(!checkable || isSelected)
    }
}
