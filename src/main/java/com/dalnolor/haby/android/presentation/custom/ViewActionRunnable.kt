package com.dalnolor.haby.android.presentation.custom

import app.ui.binding.CustomInputBinding

// Kind 0 runs an optional callback; any other kind re-lays out the input field.
class ViewActionRunnable(
    private val payload: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // A null payload makes kind 0 do nothing; other kinds need a non-null
            // CustomInputBinding.
            0 -> (payload as (() -> Unit)?)?.invoke()
            else -> (payload as CustomInputBinding).editText.requestLayout()
        }
    }
}
