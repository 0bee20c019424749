/*
 * Sets the height holder to fill its parent, because -1 is ViewGroup.LayoutParams.MATCH_PARENT,
 * then asks the host to refresh its UI.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class LoadGameHeightHandler(private val fragment: MechanicsHostFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val view = fragment.binding.heightHolder
        val params = view.layoutParams ?: throw
            NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.height = -1
        view.layoutParams = params
        fragment.updateUI()
    }
}
