/*
 * Runs the skip button's action. In repetition sessions, non-pro users are blocked on mandatory
 * questions. A question skipped for the first time is added to the stored skipped list and skipped
 * at once, while one already in the list first asks for confirmation in a bottom sheet. Other
 * session types skip immediately.
 */
package com.dalnolor.haby.android.presentation.mechanics

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

internal class MechanicsHostFragmentUpdateUI4(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.viewModel.sessionRepository.sessionType == MechanicsHostViewModel.SessionType.REPETITION) {
            // With no current question the action ends here, and the later !! read relies on this.
            val questionId = fragment.viewModel.currentItem?.question?.questionId ?: return
            if (!fragment.viewModel.userDataStorage.isPro()) {
                if (fragment.viewModel.currentItem!!.question.mandatoriness) {
                    fragment.binding.toolbar.setSkipButtonState(CustomToolbar.SkipButtonState.LOCKED)
                    fragment.showSkipNoProDialog()
                    return
                }
            }
            fragment.binding.toolbar.setSkipButtonState(CustomToolbar.SkipButtonState.ENABLE)
            // A match means an earlier skip: if id 42 is already stored, the sheet opens instead
            // of skipping.
            val skippedId = fragment.viewModel.userDataStorage.getSkippedQuestions().skippedQuestions.find { it == questionId }
            if (skippedId != null) {
                // Set before the sheet is built, so repeated taps don't stack sheets.
                if (!fragment.isDialogShown) {
                    fragment.isDialogShown = true
                    BottomSheetDialog(fragment.requireActivity()).apply {
                        // Opens the sheet fully expanded rather than at its peek height.
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                        setOnShowListener(SheetShowListener(fragment, this))
                        setOnDismissListener(DialogDismissListener(fragment, 0))
                        setContentView(R.layout.bottom_sheet_skip_question)

                        // Each view is looked up in the sheet's layout and null-checked before a
                        // listener is attached.
                        val container = findViewById<FrameLayout>(R.id.containerCloseIcon)
                        val skipButton = findViewById<CustomButton>(R.id.buttonSkip)
                        val laterButton = findViewById<CustomButton>(R.id.buttonLater)

                        container?.setOnClickListenerSafe(DismissSheetClickListener(this))
                        skipButton?.setOnClickListenerSafe(SkipQuestionClickListener(this, fragment, questionId))
                        laterButton?.setOnClickListenerSafe(BottomSheetClickListener(fragment, this, 0))

                        show()
                    }
                }
            } else {
                // Reads, appends to and writes back the whole list, then skips; the next skip of
                // this id asks first.
                val questions = fragment.viewModel.userDataStorage.getSkippedQuestions()
                questions.skippedQuestions.add(questionId)
                fragment.viewModel.userDataStorage.setSkippedQuestions(questions)
                fragment.skipQuestion()
            }
        } else {
            fragment.skipQuestion()
        }
    }
}
