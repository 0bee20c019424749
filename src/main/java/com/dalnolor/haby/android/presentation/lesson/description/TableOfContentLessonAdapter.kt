/*
 * Renders a fixed list of lesson previews as table-of-contents rows. onBindViewHolder works out
 * whether a row uses the plain style and whether it is the current lesson. setLesson then maps the
 * lesson's state string to a title color, a status icon, the arrow's visibility and the click
 * behaviour. Item ids and view types both equal the position.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.LessonPreview
import com.dalnolor.haby.android.data.networking.model.LessonState
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import app.prefs.UserPreferences
import util.DimensionUtils

class TableOfContentLessonAdapter(
    private val items: List<LessonPreview>,
    private val firstItemPlain: Boolean,
    private val userDataStorage: UserPreferences,
    private val hasFullAccess: Boolean,
    private val currentLesson: LessonPreview?,
    private val onClicked: (LessonPreview) -> Unit
) : RecyclerView.Adapter<LessonViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        // This is true for every row when firstItemPlain is set; otherwise it is false only for
        // rows that compare equal to the first item, and those rows hide their divider.
        val isFirstElement = firstItemPlain || items.first() != items[position]
        // Rows are compared with equals, so a null currentLesson marks no row as current.
        val isCurrent = currentLesson == items[position]
        setLesson(holder, position, isFirstElement, isCurrent)
    }

    private fun setLesson(
        viewHolder: LessonViewHolder,
        position: Int,
        simpleIcon: Boolean,
        isCurrent: Boolean
    ) {
        with(viewHolder.bindingItem) {
            val lesson = items[position]
            textTitle.text = lesson.title

            // INVISIBLE rather than GONE keeps the divider's space, so the row height stays the
            // same whether or not the divider shows.
            divider.visibility = if (simpleIcon) View.VISIBLE else View.INVISIBLE

            var state = lesson.state
            // Purchasable lessons count as opened for users with a pro account
            if (state == LessonState.ABLE_TO_PURCHASE.stringValue
                && userDataStorage.isPro()
            ) {
                state = LessonState.OPENED.stringValue

            }
            // The arrow shows for every state except locked, including state strings that match no
            // branch below; such rows keep the holder's previous icon and title color.
            imageArrow.isVisible = state != LessonState.LOCKED.stringValue
            val locked = state == LessonState.LOCKED.stringValue
            when {
                locked -> {
                    textTitle.setTextColorRes(R.color.textPrimary)
                    imageComplete.setImageResource(R.drawable.ic_circle_locked)
                }
                state == LessonState.COMPLETED.stringValue -> {
                    textTitle.setTextColorRes(R.color.textSecondary)
                    imageComplete.setImageResource(R.drawable.ic_circle_complete)
                }
                state == LessonState.OPENED.stringValue -> {
                    textTitle.setTextColorRes(R.color.textSecondary)
                    imageComplete.setImageResource(R.drawable.ic_circle_continue)
                }
                // Only non-pro users reach this branch, since pro users were remapped to OPENED
                // above. The icon is always the locked one, and hasFullAccess only picks the title
                // color.
                state == LessonState.ABLE_TO_PURCHASE.stringValue -> {
                    if (hasFullAccess) {
                        textTitle.setTextColorRes(R.color.textPrimary)
                        imageComplete.setImageResource(R.drawable.ic_circle_locked)
                    } else {
                        textTitle.setTextColorRes(R.color.textSecondary)
                        imageComplete.setImageResource(R.drawable.ic_circle_locked)
                    }
                }
            }
            // Purchasable rows are not locked here, so tapping them also calls onClicked.
            if (!locked) {
                root.setOnClickListenerSafe {
                    onClicked.invoke(lesson)
                }
            }
            // The current lesson gets the highlight plus 8 dp on the status icon's start and the
            // arrow's end; every other row gets 0 for both.
            imageHighlight.isVisible = isCurrent
            imageComplete.setMarginStart(
                if (isCurrent) DimensionUtils.dpToPx(8) else LessonViewHolder.DEFAULT_VALUE
            )
            imageArrow.setMarginEnd(
                if (isCurrent) DimensionUtils.dpToPx(8) else LessonViewHolder.DEFAULT_VALUE
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_table_of_content_lesson, parent, false)
        return LessonViewHolder(this, itemView)
    }

    /**
     * The position serves as the id, which matches the rows only because the items list is fixed
     * for the adapter's lifetime.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position returns its own view type, so RecyclerView only recycles a holder into the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
