/*
 * Stateless function object that binds an already inflated view to a KeyFactItemBinding.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.view.View
import app.ui.binding.KeyFactItemBinding

object KeyFactItemBinder : (View) -> KeyFactItemBinding {
    override fun invoke(view: View): KeyFactItemBinding = KeyFactItemBinding.bind(view)
}
