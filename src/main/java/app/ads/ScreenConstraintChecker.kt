/*
 * Decides whether a network may fetch while ads are on screen, based on the fetch constraint and
 * the on-screen tracker. NONE never blocks. INSTANCE blocks while this instance of this type is
 * showing, and BANNER_INSTANCE does the same for banners only. ADTYPE blocks while any tracked
 * network's c equals the type. ALL blocks while anything is tracked.
 */
package app.ads

import com.fyber.fairbid.common.lifecycle.OnScreenAdTracker as c_2
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.display.NetworkModel

object ScreenConstraintChecker {

    // Returns true when the constraint does not block a fetch, false while a matching ad is on screen
    @JvmStatic
    fun checkConstraint(
        screen: FetchConstraintsWhileOnScreen,
        onScreenAdTracker: c_2,
        instanceId: String,
        type: Constants.AdType,
        networkName: String
    ): Boolean {
        return when (screen) {
            FetchConstraintsWhileOnScreen.NONE -> true
            // also logs the raw showing flag before it is negated; for example, an instance on
            // screen logs true and returns false.
            FetchConstraintsWhileOnScreen.INSTANCE -> !onScreenAdTracker.isInstanceOnScreen(type, instanceId).also {
                Logger.debug("NetworkAdapter - " + "($networkName)" + " is " + "(" + type + " -> " + instanceId + ")" + " showing? $it")
            }
            // For any type other than BANNER, this constraint never blocks.
            FetchConstraintsWhileOnScreen.BANNER_INSTANCE -> when (type) {
                Constants.AdType.BANNER -> !onScreenAdTracker.isInstanceOnScreen(type, instanceId).also {
                    Logger.debug("NetworkAdapter - " + "($networkName)" + " is " + "(" + type + " -> " + instanceId + ")" + " showing? $it")
                }
                else -> true
            }
            // Each tracked entry is cast to NetworkModel, so an entry of another type makes this
            // throw.
            FetchConstraintsWhileOnScreen.ADTYPE -> !onScreenAdTracker.trackedNetworks.any { (it as NetworkModel).c == type }.also {
                Logger.debug("NetworkAdapter - " + "($networkName)" + " is " + "(" + type + ")" + " showing? $it")
            }
            // ALL writes no log and blocks while the tracker holds any network at all.
            FetchConstraintsWhileOnScreen.ALL -> onScreenAdTracker.trackedNetworks.isEmpty()
        }
    }
}
