/*
 * Enables the report button only when the entered text has non-whitespace characters; a null
 * button is skipped.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.presentation.custom.CustomButton

class ReportTextChangedAction(
    private val button: CustomButton?
) : (String) -> Unit {
    override fun invoke(text: String) {
        button?.setButtonEnabled(text.isBlank().not())
    }

}
