/*
 * Runs the view model's retry callback, and does nothing when none is set.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class RetryCallbackInvoker(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onRetry?.invoke()
    }
}
