/*
 * Shows description/value rows, with every value cell given the same width so the column lines up.
 * Each bind puts the longest value text (by character count) into the row's value view, measures
 * it, raises maxWidth if the result is wider, applies maxWidth, and only then sets the row's real
 * value and description.
 */
package com.dalnolor.haby.android.presentation.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.networking.model.StatisticsDetailSchema

class StatisticsAdapter(val items : List<StatisticsDetailSchema>) : RecyclerView.Adapter<StatisticsViewHolder>() {
    /**
     * Only ever grows, so rows bound later can be wider than rows bound earlier.
     */
    var maxWidth = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsViewHolder {
        return StatisticsViewHolder(
            LayoutInflater.from(parent.context).inflate(2131558848, parent, false),
        )
    }

    /**
     * Each position is its own view type, so rows are never recycled into another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: StatisticsViewHolder, position: Int) {
        // Widen the value column to the longest value so all rows line up
        items.maxBy { it.value.length }.run {
            (holder.binding.secondView as TextView).text = value
            (holder.binding.secondView as TextView).measure(0, 0)
            // measure(0, 0) asks for the unconstrained natural width; with items of length 3 and
            // 7, the 7-character text is what gets measured.
            if((holder.binding.secondView as TextView).measuredWidth>maxWidth) maxWidth = (holder.binding.secondView as TextView).measuredWidth
            (holder.binding.secondView as TextView).width = maxWidth
            (holder.binding.secondView as TextView).text = getItem(position).value
            (holder.binding.firstView as TextView).text = getItem(position).description
        }
    }

    private fun getItem(position: Int): StatisticsDetailSchema {
        return items[position]
    }
}
