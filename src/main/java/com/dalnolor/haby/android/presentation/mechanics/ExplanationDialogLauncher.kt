/*
 * Opens an explanation bottom sheet for the given text in the host's child fragment manager, then
 * links its dismissal to showing the result.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class ExplanationDialogLauncher(private val fragment: MechanicsHostFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        ExplanationBottomSheetFragment(p1).apply {
            // fails fast when no question is active
            fragment.viewModel.currentQuestion!!
            show(
                fragment.childFragmentManager,
                QuestionState::class.java.name
            )
            // Set after show(); dismissing the sheet turns the view model's result visibility back
            // on.
            onDismissCallback = ExplanationDismissCallback(fragment)
        }
    }
}
