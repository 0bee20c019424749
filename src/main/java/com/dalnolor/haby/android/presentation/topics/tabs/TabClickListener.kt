/*
 * Handles taps on a DiscoverTopicsTab's controls. Index 0 opens an expanded bottom sheet with a
 * topic suggestion form and records a NEW_TOPIC_CLICK event. Any other index sends null into the
 * shared view model's tabEvent.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.onTextChanged

class TabClickListener(
    private val tab: DiscoverTopicsTab,
    private val index: Int,
): View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                tab.apply {
                    // Open dialog
                    val dialog = BottomSheetDialog(requireContext())
                    // Setting the behavior to expanded before show makes the sheet open at full
                    // height rather than at its peek height.
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // The background is cleared on show, after setContentView has placed the
                    // content inside the design_bottom_sheet container.
                    dialog.setOnShowListener { // transparent background
                        val bottomSheet = dialog.findViewById<View>(
                            R.id.design_bottom_sheet
                        )
                        bottomSheet?.setBackgroundResource(android.R.color.transparent)
                    }

                    // Set content view
                    dialog.setContentView(R.layout.dialog_discover_topics)

                    // Setup views
                    val textTitle = dialog.findViewById<TextView>(R.id.textTitle)
                    // findViewById returns null if the layout lacks the id, so each of these views
                    // is used through a safe call.
                    val buttonSend = dialog.findViewById<CustomButton>(R.id.buttonSend)
                    val textEditText = dialog.findViewById<EditText>(R.id.textEditText)

                    buttonSend?.buttonEnabled = false
                    textTitle?.text = resources.getString(R.string.topic_suggestion_text)
                    textEditText?.hint = resources.getString(R.string.type_here)
                    // Send is enabled only while the trimmed text is non-empty, so input of only
                    // spaces keeps it disabled.
                    textEditText?.onTextChanged {
                        buttonSend?.buttonEnabled = (it.trim() ?: "").isNotEmpty()
                    }
                    buttonSend?.clickListener = {
                        textEditText?.setText("")
                        dialog.dismiss()
                    }
                    dialog.show()

                    // The event is tracked on every tap, right after the dialog is shown.
                    viewModel.trackEvent(EventTrackRequestBody(eventType = EventName.NEW_TOPIC_CLICK.stringValue))
                }
            }
            else -> {
                tab.sharedViewModel.tabEvent.send(null)
            }
        }
    }
}
