/*
 * Shows a fixed pair of texts, an option and its answer, set once when the view is built.
 */
package com.dalnolor.haby.android.presentation.mechanics.columns

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fyber.fairbid.sdk.R
import app.ui.binding.LinearTextBinding

class ColumnOptionView(
    context: Context,
    optionText : String,
    answerText : String
): LinearLayout(context) {

    val binding: LinearTextBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_linear_text, this, true)
        // bind(this) finds the children because the layout was inflated into this view.
        binding = LinearTextBinding.bind(this)

        binding.apply {
            textTextOption.text = optionText
            textTextAnswer.text = answerText
        }
    }
}
