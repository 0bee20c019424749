package app.ads

import android.widget.ListAdapter
import android.widget.ListView

/**
 * One section of a ConcatAdapter list: its header rows, its adapter's rows (none without an
 * adapter), then its footer rows.
 */
class InstanceSection(
    val headers: List<ListView.FixedViewInfo>,
    val footers: List<ListView.FixedViewInfo>,
    val adapter: ListAdapter?
) {
    constructor(headers: List<ListView.FixedViewInfo>, adapter: ListAdapter?) : this(headers, emptyList(), adapter)
}
