/*
 * Filters test-suite placements by a space-separated query as a Runnable, then posts the filtered
 * list through the handler wrapped in a RewardedShowTask that also receives this task.
 */
package app.ads

import android.os.Handler
import app.ui.RewardedShowTask
import app.ads.ListFilterCallbackAdapter as SearchCallback

class PlacementSearchTask(
    sourceList: List<TestSuitePlacement>,
    val query: String,
    val callback: SearchCallback?,
    val handler: Handler?
) : Runnable {
    val placements: List<TestSuitePlacement> = sourceList

    override fun run() {
        var filteredList: List<TestSuitePlacement> = placements
        // With an empty query no filtering happens and the full list is posted.
        if (query.isNotEmpty()) {
            // Keeps the placements that match every word of the query in one of their fields
            query.split(" ").forEach { token ->
                filteredList = filteredList.filter { placement ->
                    val searchFields = listOf(
                        placement.name,
                        placement.id.toString(),
                        placement.adType.toString()
                    )
                    val adUnitFields = placement.adUnits.flatMap { listOf(it.name, it.idString) }
                    val allFields = searchFields + adUnitFields
                    // Matching is a case-insensitive substring test. For example, the query "video
                    // 12" keeps a placement only if some field contains "video" and some field,
                    // possibly a different one, contains "12". A doubled space yields an empty
                    // token, which every field contains, so that token removes nothing.
                    allFields.any { it.contains(token, ignoreCase = true) }
                }
            }
        }
        val finalFilteredList = filteredList
        // With a null handler, as in EMPTY, the filtered list is not posted anywhere.
        handler?.post(
            RewardedShowTask(
                20,
                this,
                finalFilteredList
            )
        )
    }

    companion object {
        /**
         * A placeholder with no placements, callback or handler; running it computes an empty list
         * and posts nothing.
         */
        @JvmField
        val EMPTY = PlacementSearchTask(
            sourceList = emptyList(),
            query = "",
            callback = null,
            handler = null
        )
    }
}
