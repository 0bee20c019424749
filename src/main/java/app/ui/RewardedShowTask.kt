package app.ui

import app.ads.PlacementSearchTask
import app.ads.TestSuitePlacement

/**
 * A task posted to a UI handler; kind picks what it does with owner and value. Kind 20 hands a
 * placement search's matches (value) to its callback.
 */
class RewardedShowTask(val kind: Int, val owner: Any, val value: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            20 -> (owner as PlacementSearchTask).callback?.setPlacements(value as List<TestSuitePlacement>)
            else -> throw IllegalArgumentException("No task of kind $kind")
        }
    }
}
