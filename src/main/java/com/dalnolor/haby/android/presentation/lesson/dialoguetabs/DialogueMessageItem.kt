package com.dalnolor.haby.android.presentation.lesson.dialoguetabs

import com.dalnolor.haby.android.data.networking.model.DialogueItemSchema

/** One line of a dialogue lesson as its list shows it: who says it (name, icon) and the phrase. */
data class DialogueMessageItem(val item: DialogueItemSchema) {
    val name get() = item.name
    val phrase get() = item.phrase
    val icon get() = item.icon
}
