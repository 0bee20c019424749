package com.dalnolor.haby.android.presentation.custom

import android.view.View
import android.view.ViewGroup

/** The dimmed layer a feature-tour step lays over the screen; finish() takes it away. */
class Spotlight(private val overlay: View) {
    fun finish() {
        (overlay.parent as? ViewGroup)?.removeView(overlay)
    }
}
