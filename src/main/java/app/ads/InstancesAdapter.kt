/*
 * Backs a list view with a list of network instances. setInstances swaps in a new list and
 * notifies the view, which then calls getView to fill each row from the current list.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R

/**
 * The rows of one list of a placement's instances: the network's icon and name, then the instance
 * id with its request state.
 */
class InstancesAdapter(private val inflater: LayoutInflater) : BaseAdapter() {

    private var instances: List<TestSuiteNetworkInstance> = emptyList()

    fun setInstances(instances: List<TestSuiteNetworkInstance>) {
        this.instances = instances
        notifyDataSetChanged()
    }

    /**
     * Works the same as setInstances: it replaces the whole list rather than merging into it.
     */
    fun updateInstances(instances: List<TestSuiteNetworkInstance>) = setInstances(instances)

    override fun getCount(): Int = instances.size

    override fun getItem(position: Int): TestSuiteNetworkInstance = instances[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given. Every field is set again below, so no stale
        // data from the row's last position remains.
        val view = convertView ?: inflater.inflate(R.layout.fb_row_info_two_lines, parent, false)
        val instance = instances[position]
        view.findViewById<ImageView>(R.id.primary_icon).setImageResource(instance.networkIcon)
        view.findViewById<TextView>(R.id.text_first_line).text = instance.networkName
        // The second line is the instance id, then a dash, then the request status in its string
        // form.
        view.findViewById<TextView>(R.id.text_second_line).text = "${instance.id} - ${instance.requestStatus}"
        return view
    }
}
