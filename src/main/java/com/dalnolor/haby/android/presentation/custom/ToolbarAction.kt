/*
 * Binds an optional click action to a toolbar view: setting an action shows and enables the view,
 * clearing it hides and disables it, and the toolbar then updates its title layout.
 */
package com.dalnolor.haby.android.presentation.custom

import android.view.View
import android.view.ViewGroup
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class ToolbarAction(val toolbar: CustomToolbar, val view: ViewGroup) {

    var action: (() -> Unit)? = null
        set(value) {
            field = value
            view.visibility = (if (value != null) View.VISIBLE else View.GONE)
            view.isEnabled = value != null
            view.setOnClickListenerSafe { value?.invoke() }
            toolbar.updateTitleLayout()
        }
}
