/*
 * Records when a placement show succeeded. For any kind other than 0, a result that is not true,
 * including null when the future failed, also sets the close listener to false.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture

class TimestampCompletionListener(private val placementShow: PlacementShow, private val kind: Int): SettableFuture.Listener<Boolean> {
    override fun onComplete(result: Boolean?, error: Throwable?) {
        if (kind != 0) {
            if (result == true) {
                placementShow.showSuccessTimestamp = System.currentTimeMillis()
            }
            else {
                placementShow.displayEvents.closeListener.set(false)
            }
        } else {
            if (result == true) {
                placementShow.showSuccessTimestamp = System.currentTimeMillis()
            }
        }
    }
}
