/*
 * Keeps the checklist row's view binding, created once from the row view so reused rows share it.
 */
package com.dalnolor.haby.android.presentation.profile.checklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ChecklistItemBinding

class ChecklistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ChecklistItemBinding = ChecklistItemBinding.bind(view)
}
