package com.dalnolor.haby.android.presentation.topics.tabs

import com.dalnolor.haby.android.presentation.custom.CustomButton

/**
 * Enables the submit button of the topic suggestion dialog
 * only while the typed text is not blank.
 */
class TopicSuggestionTextListener(private val button: CustomButton?) : (String) -> Unit {
    /**
     * Does nothing when the layout has no button. Whitespace-only text keeps the button disabled.
     */
    override fun invoke(input: String) {
        if (button != null)
            button.setButtonEnabled(!input.isBlank())
    }
}
