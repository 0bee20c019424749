/*
 * Binds a fixed list of checklist items to rows that show a title, an optional description, a
 * completed or pending flag and an optional action button. Button taps are reported through
 * onClicked as a ChecklistActionType, matched from the item's action string, so the host decides
 * what to open. Each position has its own view type, and its id equals the position.
 */
package com.dalnolor.haby.android.presentation.profile.checklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.presentation.custom.PracticeSessionView
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class ChecklistAdapter(private val items: List<UserCheckListItemSchema>, val onClicked: (ChecklistActionType) -> Unit) :
    RecyclerView.Adapter<ChecklistViewHolder>() {
    enum class ChecklistItemType {
        SIGN_UP,
        INTERESTS,
        INTRO,
        WEEK_PLAYING,
        FIRST_LESSON,
        THREE_LESSONS,
        WIDGET
    }

    enum class ChecklistActionType(val stringValue: String) {
        INTRODUCTION_VIDEO("INTRODUCTION_VIDEO"),
        ADD_WIDGET("ADD_WIDGET")
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same row position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
        with(holder.binding) {
            textTitle.text = items[position].title
            // Flags cycle through the image arrays by position: with three images, position 4 uses
            // index 1.
            imageFlag.setImageResource(
                if (items[position].isCompleted) PracticeSessionView.activeFlagImages[position % PracticeSessionView.activeFlagImages.size]
                else PracticeSessionView.inactiveFlagImages[position % PracticeSessionView.inactiveFlagImages.size]
            )
            val description = items[position].description
            textDescription.apply {
                // A null description hides the text view instead of leaving an empty line.
                if (description != null) {
                    this.visibility = View.VISIBLE
                    this.text = description
                } else this.visibility = View.GONE
            }
            val action = items[position].action
            buttonContainer.apply {
                // The button shows only when an action exists with a non-empty type; its label
                // comes from the action's title.
                if (action != null) {
                    if (action.actionType.isNotEmpty()) {
                        visibility = View.VISIBLE
                        textButton.text = action.title
                        val isIntroductionVideo = action.actionType == ChecklistActionType.INTRODUCTION_VIDEO.stringValue
                        button.apply {
                            // Only the two known action strings get a click handler; any other
                            // type shows the button without setting one here.
                            if (isIntroductionVideo) {
                                setOnClickListenerSafe {
                                    onClicked(ChecklistActionType.INTRODUCTION_VIDEO)
                                }
                            } else if (action.actionType == ChecklistActionType.ADD_WIDGET.stringValue) {
                                setOnClickListenerSafe {
                                    onClicked(ChecklistActionType.ADD_WIDGET)
                                }
                            }
                        }
                    } else visibility = View.GONE
                } else visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistViewHolder {
        // checklist item layout
        val view = LayoutInflater.from(parent.context).inflate(2131558476, parent, false)
        return ChecklistViewHolder(view)
    }
}
