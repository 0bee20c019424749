/*
 * Supplies a RecyclerView holder's binding on demand. Each invoke reruns viewBinder on the
 * holder's itemView, so no result is cached here.
 */
package com.dalnolor.haby.android.presentation.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewBindingProvider<T>(private val viewBinder: (View) -> T, private val holder: RecyclerView.ViewHolder) : () -> T {

    override fun invoke(): T = viewBinder.invoke(holder.itemView)

}
