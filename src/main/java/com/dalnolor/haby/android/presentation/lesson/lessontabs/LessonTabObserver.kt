package com.dalnolor.haby.android.presentation.lesson.lessontabs

import androidx.lifecycle.Observer

// tabIndex: 0 article, 1 audio, 2 dialogue, anything else video; every tab forwards the value the same way
class LessonTabObserver(
    val tabIndex: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {
    /**
     * tabIndex is never read here, and null values are passed to callback unchanged.
     */
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
