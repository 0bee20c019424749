/*
 * Holds one inflated filter row and its SwitchableLayoutBinding, bound once when the holder is
 * created.
 */
package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableLayoutBinding

class KeyfactFilterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val binding = SwitchableLayoutBinding.bind(view)
}
