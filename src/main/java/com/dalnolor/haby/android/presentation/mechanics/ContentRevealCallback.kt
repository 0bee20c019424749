/*
 * Runs the optional completion callback, then fades both result containers in to full opacity over
 * 200 ms, which reveals the result area.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class ContentRevealCallback(
    private val onComplete: (() -> Unit)?,
    private val fragment: MechanicsHostFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        onComplete?.invoke()
        fragment.binding.run {
            resultContainer.animate().alpha(1f).setDuration(200L).start()
            resultContainer2.animate().alpha(1f).setDuration(200L).start()
        }
    }
}
