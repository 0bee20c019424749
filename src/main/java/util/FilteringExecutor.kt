package util

import android.os.Handler
import app.ads.ListFilterCallbackAdapter
import app.ads.PlacementSearchTask
import app.ads.TestSuitePlacement

/**
 * Filters the test suite's placements by a search text on the background handler, a second after
 * the last edit; the matching placements go to the callback on the main handler.
 */
class FilteringExecutor(
    private val backgroundHandler: Handler,
    private val mainHandler: Handler,
    private val placements: List<TestSuitePlacement>
) {
    private var pendingSearch: PlacementSearchTask = PlacementSearchTask.EMPTY

    fun filter(query: String, callback: ListFilterCallbackAdapter) {
        backgroundHandler.removeCallbacks(pendingSearch)
        pendingSearch = PlacementSearchTask(placements, query, callback, mainHandler)
        backgroundHandler.postDelayed(pendingSearch, 1000)
    }
}
