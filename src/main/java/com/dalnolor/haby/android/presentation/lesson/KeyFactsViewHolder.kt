/*
 * Pairs a key-fact row view with its adapter; bindingItem comes from the viewBinding delegate with
 * KeyFactItemBinder, and the adapter reference gives bind code access to keyFactsType and the
 * callbacks.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.presentation.extension.viewBinding
import app.ui.binding.KeyFactItemBinding

class KeyFactsViewHolder (val adapter: KeyFactsAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bindingItem: KeyFactItemBinding by viewBinding(KeyFactItemBinder)

    companion object {
        const val ZERO = 0
    }
}
