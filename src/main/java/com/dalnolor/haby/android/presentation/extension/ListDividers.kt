package com.dalnolor.haby.android.presentation.extension

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** Draws this drawable between a vertical list's items. */
fun RecyclerView.addDivider(drawable: Drawable) {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(drawable) })
}
