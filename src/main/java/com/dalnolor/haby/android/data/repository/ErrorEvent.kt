package com.dalnolor.haby.android.data.repository

import androidx.lifecycle.ViewModel

/**
 * A failed request the learner may retry from the error dialog: the view model that ran it, marked once the dialog
 * takes it.
 */
class ErrorEvent(val viewModel: ViewModel) {
    var isHandled = false
        private set

    fun set() {
        isHandled = true
    }
}
