package app.ads

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListAdapter
import android.widget.ListView

/**
 * One list over sections in their order: each section's headers, its adapter's rows, its footers.
 * A change in a section's adapter refreshes the whole list.
 */
class ConcatAdapter : BaseAdapter() {

    private var sections: List<InstanceSection> = emptyList()

    private val observer = object : DataSetObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onInvalidated() = notifyDataSetInvalidated()
    }

    fun setSections(sections: List<InstanceSection>) {
        adapters().forEach { it.unregisterDataSetObserver(observer) }
        this.sections = ArrayList(sections)
        adapters().forEach { it.registerDataSetObserver(observer) }
        notifyDataSetChanged()
    }

    private fun adapters(): List<ListAdapter> = sections.mapNotNull { it.adapter }.distinct()

    /** Finds the fixed row or the adapter row at the list position. */
    private fun <T> at(position: Int, fixed: (ListView.FixedViewInfo) -> T, row: (ListAdapter, Int) -> T): T {
        var index = position
        for (section in sections) {
            if (index < section.headers.size) return fixed(section.headers[index])
            index -= section.headers.size
            val rows = section.adapter?.count ?: 0
            if (index < rows) return row(section.adapter!!, index)
            index -= rows
            if (index < section.footers.size) return fixed(section.footers[index])
            index -= section.footers.size
        }
        throw IndexOutOfBoundsException("No row at $position")
    }

    override fun getCount(): Int = sections.sumOf { it.headers.size + (it.adapter?.count ?: 0) + it.footers.size }

    override fun getItem(position: Int): Any? = at(position, { it.data }, { adapter, index -> adapter.getItem(index) })

    override fun getItemId(position: Int): Long = position.toLong()

    override fun areAllItemsEnabled(): Boolean = false

    override fun isEnabled(position: Int): Boolean = at(position, { it.isSelectable }, { adapter, index -> adapter.isEnabled(index) })

    // Fixed rows take the list's header-or-footer type (-2) so the list keeps them as they are;
    // adapter rows are not recycled across sections.
    override fun getItemViewType(position: Int): Int = at(position, { -2 }, { _, _ -> IGNORE_ITEM_VIEW_TYPE })

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        at(position, { it.view }, { adapter, index -> adapter.getView(index, null, parent) })
}
