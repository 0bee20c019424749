/*
 * Holds one lesson row of the table of contents and binds its view lazily through viewBinding, so
 * the lesson adapter can fill its title, icons and margins.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.databinding.ViewTableOfContentLessonBinding
import com.dalnolor.haby.android.presentation.extension.viewBinding

class LessonViewHolder(private val adapter: TableOfContentLessonAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val bindingItem by viewBinding(ViewTableOfContentLessonBinding::bind)

    companion object {
        // Margin in pixels that the lesson adapter gives the status icon and arrow on rows other
        // than the current lesson.
        const val DEFAULT_VALUE = 0
    }
}
