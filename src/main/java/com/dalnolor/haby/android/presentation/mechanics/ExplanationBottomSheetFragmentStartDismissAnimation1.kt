/*
 * Dismisses the given fragment, allowing state loss, and ignores the integer argument.
 */
package com.dalnolor.haby.android.presentation.mechanics

class ExplanationBottomSheetFragmentStartDismissAnimation1(
    private val fragment: ExplanationBottomSheetFragment
) : Function1<Int, Unit> { override fun invoke(p1: Int) = fragment.dismissAllowingStateLoss() }
