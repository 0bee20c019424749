/*
 * Applies a result-bar config: it updates toolbar progress on success and fixes the height holder
 * when scrolling down.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.presentation.custom.MechanicResultBarConfig as MechanicResultConfig

class ResultBarConfigAction(
    private val fragment: MechanicsHostFragment
) : (MechanicResultConfig) -> Unit {
    override fun invoke(config: MechanicResultConfig) {
        if (config.isSuccess == true) {
            fragment.binding.toolbar.setProgress(fragment.mViewModel.progress)
        }
        if (config.scrollDown) {
            fragment.binding.heightHolder.apply {
                // Copies the holder's current measured height into its layout params, fixing it at
                // that size.
                val layoutParams = layoutParams.apply { height = getHeight() }
                setLayoutParams(layoutParams)
            }
        }
        fragment.binding.mechanicResultBar.setConfig(config)
    }

}
