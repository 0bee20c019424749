/*
 * Holds one topic card view, with its LessonCardBinding bound once when the holder is created.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LessonCardBinding

class TopicCardViewHolder(val root: View): RecyclerView.ViewHolder(root) {

    val binding = LessonCardBinding.bind(root)

}
