/*
 * Binds one row per level of a lesson table of contents, with its one-based number, lesson count
 * and percent of lessons completed. Each bind builds a new lesson adapter for that level's lessons
 * and passes its clicks up through onClicked. The bind also decides whether the row should expand
 * by itself, calling the holder's refreshExpansion, and hands the toggle button to a
 * ToggleClickListener.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.LessonPreview
import com.dalnolor.haby.android.data.networking.model.LessonState
import com.dalnolor.haby.android.data.networking.model.LevelPreview
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class TableOfContentLevelAdapter(
    val items: List<LevelPreview>,
    val userDataStorage: UserPreferences,
    val isPremium: Boolean,
    val openedLesson: LessonPreview?,
    val onExpand: ((LevelPreview) -> Unit),
    val onClicked: ((LessonPreview) -> Unit)
) : RecyclerView.Adapter<LevelViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Each position is its own view type, so a holder is only recycled for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val item = items[position]
        val isAutoAdvanced = item.lessons.any() { it == openedLesson }

        // The level number is one-based, so position 0 shows as Level 1.
        val index = items.indexOf(items[position]) + 1
        // The row expands by itself when the level has an OPENED or ABLE_TO_PURCHASE lesson and no
        // lesson is open, or when it holds the open lesson.
        var autoRefresh = (item.lessons.any() { it.state == LessonState.OPENED.stringValue || it.state == LessonState.ABLE_TO_PURCHASE.stringValue } && openedLesson == null) || isAutoAdvanced
        if (!autoRefresh) {
            // When every lesson of every level is COMPLETED and no lesson is open, the first level
            // expands, so a finished course still shows one level open.
            autoRefresh =
                items.none() { it.lessons.any() { lesson -> lesson.state != LessonState.COMPLETED.stringValue } } && items.indexOf(
                    item
                ) == 0 && openedLesson == null
        }
        // Only the last level gets isCollapsed set to false, and the nested lesson adapter
        // receives the same value.
        holder.isCollapsed = !(items.lastOrNull() == item)
        with(holder.bindingItem) {
            title.text = "Level $index"
            lessonsCount.text = "${item.lessons.size} lessons"
            levelNumber.text = index.toString()
            // Integer division, so 1 of 3 completed gives 33.
            progressBar.progress =
                if (item.lessons.isEmpty()) 0 else (((item.lessons.filter { it.state == LessonState.COMPLETED.stringValue }.size) * 100) / item.lessons.size)


            // A new lesson adapter is built on every bind, so the nested list always reflects the
            // current item and openedLesson.
            val adapter = TableOfContentLessonAdapter(
                item.lessons,
                holder.isCollapsed,
                holder.levelAdapter.userDataStorage,
                isPremium,
                openedLesson
            ) {
                onClicked(it)
            }
            recyclerView.adapter = adapter

            // INVISIBLE rather than GONE keeps the container's space in the layout.
            lessonsContainer.visibility =
                if (holder.isCollapsed || this@with.recyclerView.isVisible) View.VISIBLE else View.INVISIBLE
            if (autoRefresh) {
                holder.refreshExpansion()
            }
            button.setOnClickListenerSafe(ToggleClickListener(holder, holder.levelAdapter, index))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LevelViewHolder(
        this, LayoutInflater.from(parent.context).inflate(2131558901, parent, false)
    )
}
