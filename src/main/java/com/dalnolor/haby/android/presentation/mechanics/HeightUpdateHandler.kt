/*
 * On each update, sets the height holder's layout height to its current measured height, then
 * posts a scroll-to-bottom onto the scroll view's message queue.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class HeightUpdateHandler(private val fragment: MechanicsHostFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        val view = fragment.binding.heightHolder
        val params = view.layoutParams ?: throw
            NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.height = fragment.binding.heightHolder.height
        view.layoutParams = params
        fragment.binding.scrollView.post(ScrollToBottomRunnable(fragment))
    }
}
