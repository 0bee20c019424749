/*
 * Wraps a lesson callback in a named function class, and invoking it simply forwards the lesson to
 * the wrapped function.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import com.dalnolor.haby.android.data.networking.model.LessonPreview

class LessonPreviewCallback(private val callback: (LessonPreview) -> Unit) :
    (LessonPreview) -> Unit {
    override fun invoke(p1: LessonPreview) {
        callback(p1)
    }
}
