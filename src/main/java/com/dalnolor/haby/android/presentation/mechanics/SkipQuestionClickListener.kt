package com.dalnolor.haby.android.presentation.mechanics

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Records the skip in the view model, then updates the fragment, then closes the sheet, firing its
 * dismiss listener.
 */
public class SkipQuestionClickListener(
    private val dialog: BottomSheetDialog,
    private val fragment: MechanicsHostFragment,
    private val questionIndex: Int
) : View.OnClickListener {

    public override fun onClick(v: View?) {
        fragment.viewModel.skipQuestion(questionIndex)
        fragment.skipQuestion()
        dialog.dismiss()
    }
}
