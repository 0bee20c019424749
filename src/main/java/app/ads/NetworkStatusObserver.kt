/*
 * Observer that refreshes a network status fragment. Kind 0 copies a test mode state into the
 * fragment's adapter; any other kind passes the holder to updateAdapters.
 */
package app.ads

import java.util.Observable
import java.util.Observer

/** Keeps a network's screen current: kind 0 follows its test mode, kind 1 its placements. */
class NetworkStatusObserver(val fragment: NetworkStatusFragment, val kind: Int) : Observer {
    override fun update(observable: Observable?, arg: Any?) {
        when (kind) {
            0 -> {
                val state = observable as TestModeState
                fragment.testModeAdapter?.let {
                    // The second value is true while the state is pending or disabled.
                    it.state = Pair(state.label, state.pending || !state.enabled)
                    it.notifyDataSetChanged()
                }
            }
            else -> fragment.updateAdapters(observable as NetworkStatusHolder)
        }
    }
}
