package com.dalnolor.haby.android.presentation.topics.tabs

import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Passes the typed text to the view model as a new suggested topic
 * and closes the dialog.
 */
class TopicSuggestionSubmitAction(
    private val tab: DiscoverTopicsTab,
    private val text: EditText?,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        // Sends the text exactly as typed, untrimmed. The button allows this only after non-blank
        // input.
        tab.viewModel.sendSuggestedTopic(text?.text.toString())
        dialog.dismiss()
    }
}
