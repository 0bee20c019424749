/*
 * Abstract network adapter that adds lookups of a price floor and a bid price by ad type and
 * placement, either of which may be null.
 */
package app.ads

import android.content.Context
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

abstract class BaseBidAdapter(context: Context, activityProvider: ActivityProvider) :
    NetworkAdapter(context, activityProvider) {

    abstract fun getPriceFloor(adType: Constants.AdType, placement: String): Double?

    abstract fun getBidPrice(adType: Constants.AdType, placement: String): Double?
}
