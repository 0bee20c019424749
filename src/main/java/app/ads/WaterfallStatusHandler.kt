/*
 * Applies test suite request events to a placement screen. A handler built for one message type
 * reads message.obj or arg1 as that type's payload. It then updates the three status rows of
 * placementRequestStatus and refreshes the programmatic, waterfall or non-traditional instance
 * lists. Row 1 follows the waterfall fill result, row 2 the fetch result and row 3 programmatic
 * loading, and TYPE_REQUEST_STARTED resets all rows before showing row 1 as requesting.
 */
package app.ads

import android.os.Handler
import android.os.Message
import android.view.View
import com.fyber.fairbid.sdk.R
import app.ads.AdLogEvent as PmnLoadStatus
import com.fyber.offerwall.FillResult
import com.fyber.offerwall.RequestStatus
import com.fyber.offerwall.AdInstanceState as ma_2

/**
 * The type passed in fixes how every message is read, so a message whose payload does not match
 * that type fails with ClassCastException.
 */
class WaterfallStatusHandler(
    private val ui: TestSuitePlacementFragment,
    private val type: Int
) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        // Branches on the constructor type, not on message.what; a type outside 0 to 5 only
        // rebinds the views.
        when (type) {
            TYPE_PROGRAMMATIC_INSTANCE -> {
                val loadStatus = message.obj as PmnLoadStatus

                // Load state ordinals: start, success, failure, timeout, unknown error
                val adInstanceState = when (loadStatus.loadState.ordinal) {
                    // Because the mapping is by position, the load state enum must keep this
                    // order; an ordinal above 4 throws NoWhenBranchMatchedException before any
                    // view changes.
                    0 -> ma_2.LOADING
                    1 -> ma_2.LOAD_SUCCESS
                    2 -> ma_2.LOAD_FAILURE
                    3 -> ma_2.LOAD_TIMEOUT
                    4 -> ma_2.UNKNOWN_ERROR
                    else -> throw NoWhenBranchMatchedException()
                }

                val pms = ui.placementRequestStatus

                // Only row 3 changes here. The start state shows its container, colours its label
                // as requesting and shows the requesting icon. Success swaps in the fill icon, and
                // the three failure-like states share the failure icon.
                when (loadStatus.loadState.ordinal) {
                    0 -> {
                        pms.apply {
                            row3Container.visibility = View.VISIBLE
                            row3Label.setTextColor(requestingColor)
                            row3Icon.apply {
                                visibility = View.VISIBLE
                                setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_requesting))
                            }
                        }
                    }
                    1 -> {
                        pms.row3Icon.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_fill))
                        }
                    }
                    2, 3, 4 -> {
                        pms.row3Icon.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_failure))
                        }
                    }
                }

                // The list is rebuilt through withUpdatedInstance and assigned back, with a null
                // network instance id turned into an empty string and no bid floor. The adapter
                // then receives the new list.
                ui.programmaticInstances = with(ui) { programmaticInstances.withUpdatedInstance(
                    networkName = loadStatus.networkName,
                    placementId = loadStatus.networkInstanceId.orEmpty(),
                    newStatus = adInstanceState,
                    mediationBidFloor = null
                ) }

                ui.programmaticInstancesAdapter.updateInstances(ui.programmaticInstances)

                // Uses the same empty-string fallback, so the scroll key matches the id just
                // stored.
                ui.scrollToInstance(loadStatus.networkInstanceId.orEmpty())
            }
            TYPE_FILL_RESULT -> {
                // The placement id comes in arg1 here, in the PlacementRequestEvent for
                // TYPE_FETCH_RESULT, and in obj for TYPE_REQUEST_STARTED.
                val placementId = message.arg1
                val fillResult = message.obj as FillResult

                // Events for other placements are ignored, so the handler only reacts to the
                // placement this fragment shows.
                if (ui.testSuitePlacement.id == placementId) {

                    // Waterfall finish state ordinals: fill, no fill, timeout
                    ui.placementRequestStatus.row1Icon.apply {
                        visibility = View.VISIBLE
                        // For example, ordinal 1 shows the no-fill icon; an ordinal above 2 leaves
                        // the icon visible with whatever drawable it already had.
                        when (fillResult.ordinal) {
                            0 -> setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_fill))
                            1 -> setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_no_fill))
                            2 -> setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_timeout))
                        }
                    }

                    // Once the waterfall has finished, row 2 is shown as requesting. A later
                    // TYPE_FETCH_RESULT message replaces its icon but not its label colour.
                    ui.placementRequestStatus.run {
                        row2Container.visibility = View.VISIBLE
                        row2Label.setTextColor(requestingColor)
                        row2Icon.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_requesting))
                        }
                    }
                }
            }
            TYPE_FETCH_RESULT -> {
                val placementId = (message.obj as PlacementRequestEvent).placementId
                val fetchResult = (message.obj as PlacementRequestEvent).status

                if (ui.testSuitePlacement.id == placementId) {
                    // Auction finish state ordinals: fill, no fill, then two failure states
                    ui.placementRequestStatus.row2Icon.apply {
                        visibility = View.VISIBLE
                        // Ordinals 2 and 3 share the failure icon, and any other ordinal leaves
                        // the current drawable in place.
                        when (fetchResult.ordinal) {
                            0 -> setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_fill))
                            1 -> setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_no_fill))
                            2, 3 -> setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_failure))
                        }
                    }
                }
            }
            TYPE_REQUEST_STARTED -> {
                // Here the placement id arrives boxed in obj, so a null or non-Int obj throws.
                val placementId = message.obj as Int

                if (ui.testSuitePlacement.id == placementId) {
                    ui.placementRequestStatus.run {
                        // All three rows are first reset to the default colour and hidden, so
                        // results from an earlier request do not linger when a new one starts.
                        row1Label.setTextColor(defaultColor)
                        row1Icon.visibility = View.GONE
                        row1Container.visibility = View.GONE

                        row2Label.setTextColor(defaultColor)
                        row2Icon.visibility = View.GONE
                        row2Container.visibility = View.GONE

                        row3Label.setTextColor(defaultColor)
                        row3Icon.visibility = View.GONE
                        row3Container.visibility = View.GONE
                    }

                    // Only row 1 is then shown as requesting; rows 2 and 3 stay hidden until fill
                    // and programmatic load events arrive.
                    ui.placementRequestStatus.row1Container.visibility = View.VISIBLE

                    ui.placementRequestStatus.run {
                        row1Label.setTextColor(requestingColor)
                        row1Icon.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(this.resources.getDrawable(R.drawable.fb_instance_requesting))
                        }
                    }
                }
            }
            TYPE_INSTANCE_CHANGE -> {
                val networkResult = message.obj as NetworkRequestInfoEvent

                // The eight request status ordinals map in order onto instance states, so ordinal
                // 4 becomes SKIPPED. An ordinal above 7 throws NoWhenBranchMatchedException.
                val status = when(networkResult.status.ordinal) {
                    0 -> ma_2.REQUESTING
                    1 -> ma_2.FILL
                    2 -> ma_2.NO_FILL
                    3 -> ma_2.TIMEOUT
                    4 -> ma_2.SKIPPED
                    5 -> ma_2.CAPPED
                    6 -> ma_2.ADAPTER_ERROR
                    7 -> ma_2.UNSUPPORTED_AD_TYPE
                    else -> throw NoWhenBranchMatchedException()
                }

                ui.apply {
                    waterfallInstances = waterfallInstances.withUpdatedInstance(
                        networkName = networkResult.networkName,
                        placementId = networkResult.instanceId,
                        newStatus = status,
                        mediationBidFloor = null
                    )
                    waterfallInstancesListAdapter.updateInstances(waterfallInstances)
                    // Skipped instances are updated in the list but not scrolled to.
                    if(networkResult.status != RequestStatus.SKIPPED) {
                        scrollToInstance(networkResult.instanceId)
                    }
                }
            }
            TYPE_NONTRADITIONAL_INSTANCE_CHANGE -> {
                val waterfallFetchInfo = message.obj as WaterfallFetchInfo

                // Uses the same ordinal order as TYPE_INSTANCE_CHANGE, but these entries also
                // carry the fetch price as their bid floor.
                val status =  when(waterfallFetchInfo.fetchStatusDuringWaterfall.ordinal) {
                    0 -> ma_2.REQUESTING
                    1 -> ma_2.FILL
                    2 -> ma_2.NO_FILL
                    3 -> ma_2.TIMEOUT
                    4 -> ma_2.SKIPPED
                    5 -> ma_2.CAPPED
                    6 -> ma_2.ADAPTER_ERROR
                    7 -> ma_2.UNSUPPORTED_AD_TYPE
                    else -> throw NoWhenBranchMatchedException()
                }

                ui.apply {
                    nonTraditionalInstances = nonTraditionalInstances.withUpdatedInstance(
                        networkName = waterfallFetchInfo.networkName,
                        placementId = waterfallFetchInfo.networkInstanceId,
                        newStatus = status,
                        mediationBidFloor = waterfallFetchInfo.price
                    )
                    nonTraditionalInstancesListAdapter.updateInstances(nonTraditionalInstances)
                }
            }
            else -> {
                // Reached only for a type other than the six constants, and it rebinds the whole
                // view instead of updating a row.
                ui.bindViews()
            }
        }
        // Every message that reaches this point is reported as handled, whichever branch ran.
        return true
    }

    companion object {
        const val TYPE_PROGRAMMATIC_INSTANCE: Int = 0
        const val TYPE_FETCH_RESULT: Int = 1
        const val TYPE_REQUEST_STARTED: Int = 2
        const val TYPE_FILL_RESULT: Int = 3
        const val TYPE_INSTANCE_CHANGE: Int = 4
        const val TYPE_NONTRADITIONAL_INSTANCE_CHANGE: Int = 5
    }
}
