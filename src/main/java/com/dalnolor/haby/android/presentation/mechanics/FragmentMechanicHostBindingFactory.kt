/*
 * Wraps an already inflated host view in its FragmentMechanicHostBinding using the generated bind
 * method.
 */
package com.dalnolor.haby.android.presentation.mechanics

import android.view.View
import app.ui.binding.FragmentMechanicHostBinding

internal object FragmentMechanicHostBindingFactory : (View) -> FragmentMechanicHostBinding {
    override fun invoke(p0: View): FragmentMechanicHostBinding = FragmentMechanicHostBinding.bind(p0)
}
