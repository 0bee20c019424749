package com.dalnolor.haby.android.presentation.games;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// view holder base class built on the root view of a view binding
public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    /**
     * The holder's itemView is the binding's root. The binding itself is not kept.
     */
    public BindingViewHolder(final ViewBinding binding) {
        super(binding.getRoot());
    }
}
