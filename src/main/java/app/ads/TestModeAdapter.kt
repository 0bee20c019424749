package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.fyber.fairbid.sdk.R

/**
 * The test mode row of a network's screen: the test mode's name and a switch. [state] holds the
 * name and whether the switch shows off (a change pending, or test mode off).
 */
class TestModeAdapter(
    layoutInflater: LayoutInflater,
    val listener: CompoundButton.OnCheckedChangeListener,
    enabled: Boolean
) : BaseListAdapter(layoutInflater) {
    var state: Pair<String, Boolean> = Pair("", !enabled)

    override fun getCount() = 1

    override fun getItemAt(position: Int): Any = state

    override fun getItemId(position: Int) = position.toLong()

    override fun inflateView(position: Int, inflater: LayoutInflater, parent: ViewGroup?): View =
        inflater.inflate(R.layout.fb_row_test_mode, parent, false)

    override fun bindView(view: View, item: Any?) {
        view.findViewById<TextView>(R.id.test_mode_label).text = state.first
        val switch = view.findViewById<Switch>(R.id.test_mode_switch)
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = !state.second
        switch.setOnCheckedChangeListener(listener)
    }
}
