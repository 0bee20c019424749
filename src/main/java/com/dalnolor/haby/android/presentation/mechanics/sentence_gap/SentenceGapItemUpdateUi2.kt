/*
 * Callback with no arguments that forwards to the wrapped item's onClick.
 */
package com.dalnolor.haby.android.presentation.mechanics.sentence_gap

internal class SentenceGapItemUpdateUi2(private val item: SentenceGapItem) : () -> Unit {
    override fun invoke() = item.onClick()
}
