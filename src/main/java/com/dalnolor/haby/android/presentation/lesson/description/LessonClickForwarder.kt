/*
 * Passes every lesson it receives straight to the level adapter's onClicked, so it can serve as a
 * (LessonPreview) -> Unit.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import com.dalnolor.haby.android.data.networking.model.LessonPreview

class LessonClickForwarder(private val adapter: TableOfContentLevelAdapter) : (LessonPreview) -> Unit {
    override fun invoke(p1: LessonPreview) {
        adapter.onClicked(p1)
    }
}
