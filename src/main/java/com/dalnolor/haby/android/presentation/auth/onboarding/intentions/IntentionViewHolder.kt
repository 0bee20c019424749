/*
 * Holds one inflated intention row, its view binding, and the adapter type that decides how the
 * row is drawn.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.IntentionItemBinding

class IntentionViewHolder(
    val rootView: View,
    val adapterType: IntentionsAdapter.AdapterType,
) : RecyclerView.ViewHolder(rootView) {
    val binding: IntentionItemBinding = IntentionItemBinding.bind(rootView)
}
