/*
 * Turns a click on a mechanics bottom sheet button into an action on the host fragment, chosen by
 * the integer code fixed at construction. Codes 0 to 2 skip the question or send a report whose
 * reason is a string resource, then close the sheet. Code 3 swaps the sheet to a free-text report
 * form and wires up its views. Code 5 tries the subscriptions popup before skipping. Every other
 * code only closes the sheet and clears the dialog-shown flags on the fragment and on its
 * mechanics state.
 */
package com.dalnolor.haby.android.presentation.mechanics

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.onTextChanged
import listeners.TouchListener

/**
 * Click handler for the buttons of the mechanics bottom sheets; [action] selects what the button does.
 */
class BottomSheetClickListener(
    val fragment: MechanicsHostFragment,
    val dialog: BottomSheetDialog,
    val action: Int
) : View.OnClickListener {

    /**
     * Same as the primary constructor, with the dialog first; the parameter types differ, so
     * either argument order resolves to a constructor.
     */
    constructor(dialog: BottomSheetDialog, fragment: MechanicsHostFragment, action: Int) :
        this(fragment, dialog, action)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.skipQuestion()
                dialog.dismiss()
            }
            1 -> {
                val reason = fragment.getString(R.string.reports_wrong_answer)
                fragment.sendReport(reason)
                dialog.dismiss()
            }
            2 -> {
                val reason = fragment.getString(R.string.reports_mistake_in_question)
                fragment.sendReport(reason)
                dialog.dismiss()
            }
            3 -> {
                // The sheet stays open and switches to the free-text report form
                val layoutId = R.layout.bottomsheet_reports_other
                dialog.setContentView(layoutId)
                val sendButton = dialog.findViewById<CustomButton>(R.id.send_text)
                val input = dialog.findViewById<EditText>(R.id.other_edit)
                // Either view may be missing from the layout, so each step is skipped on null. The
                // send button starts disabled, and text changes and its click are handed to the
                // report actions.
                sendButton?.setButtonEnabled(false)
                input?.setOnTouchListener(TouchListener(3))
                input?.onTextChanged(ReportTextChangedAction(sendButton))
                sendButton?.setClickListener(ReportSubmitAction(fragment, input, dialog))
            }
            5 -> {
                // Shows the subscriptions popup if one can be created, otherwise skips the question right away
                if (fragment.getMechanicsState().subscriptionsPopupFactory?.invoke(false, false)?.apply {
                        onDismissListener = SkipPopupDismissAction(fragment)
                        this@BottomSheetClickListener.dialog.dismiss()
                    } == null) {
                    fragment.skipQuestion()
                    dialog.dismiss()
                    fragment.isDialogShown = false
                    fragment.getMechanicsState().skipDialogVisible.value = false
                }
            }
            else -> {
                dialog.dismiss()
                fragment.isDialogShown = false
                fragment.getMechanicsState().skipDialogVisible.value = false
            }
        }
    }
}
