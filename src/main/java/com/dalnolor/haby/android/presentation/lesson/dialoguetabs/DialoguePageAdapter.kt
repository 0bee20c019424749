package com.dalnolor.haby.android.presentation.lesson.dialoguetabs

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserPreferences
import app.ui.binding.ItemDialogueMessageBinding
import com.bumptech.glide.Glide

/**
 * The dialogue lesson's lines shown so far (the tab appends to items and notifies); each in the reader's font
 * size, read from preferences on every bind, so a size change shows after notifyDataSetChanged.
 */
class DialoguePageAdapter(
    val items: ArrayList<DialogueMessageItem>,
    private val preferences: UserPreferences
) : RecyclerView.Adapter<DialoguePageAdapter.MessageHolder>() {

    class MessageHolder(val binding: ItemDialogueMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(ItemDialogueMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = items[position]
        with(holder.binding) {
            textName.text = message.name.orEmpty()
            textPhrase.text = message.phrase
            preferences.getFontSize()?.let { textPhrase.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
            // The speakers take turns: the first line's speaker on the left, the other on the right.
            val firstSpeaker = position % 2 == 0
            rootView.gravity = if (firstSpeaker) Gravity.START else Gravity.END
            rootView.layoutDirection = if (firstSpeaker) LinearLayout.LAYOUT_DIRECTION_LTR else LinearLayout.LAYOUT_DIRECTION_RTL
            if (message.icon.isNotBlank()) Glide.with(imageIcon).load(message.icon).into(imageIcon)
            else Glide.with(imageIcon).clear(imageIcon)
        }
    }
}
