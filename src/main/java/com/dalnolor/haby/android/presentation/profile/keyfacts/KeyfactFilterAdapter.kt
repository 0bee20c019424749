/*
 * Shows each KeyfactFilterItem as a row with its title and a checkbox, keeping the item's
 * isChecked in step with the box. Each bind attaches a new FilterCheckChangeListener for that
 * position, which writes changes back into items and calls onClicked.
 */
package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.networking.model.KeyfactFilterItem
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

/**
 * Adapter for Filter Listing
 */
class KeyfactFilterAdapter(
    private val context: Context, var items: List<KeyfactFilterItem>, val onClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
    override fun getItemCount() = items.size
	
    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position
	
    override fun getItemId(position: Int) = position.toLong()
	
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as KeyfactFilterViewHolder).binding.run {
            (secondView as TextView).text = items[position].title
            (firstView as AppCompatCheckBox).isChecked = items[position].isChecked
            // A tap anywhere on the row toggles the checkbox, which in turn fires the listener set
            // below.
            root.setOnClickListenerSafe { (holder.binding.firstView as AppCompatCheckBox).performClick() }
            (firstView as AppCompatCheckBox).setOnCheckedChangeListener(
            	FilterCheckChangeListener(
                    adapter = this@KeyfactFilterAdapter,
                    position = position
                )
			)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    	return KeyfactFilterViewHolder(LayoutInflater.from(context).inflate(2131558885, parent, false))
	}
}
