package app.adunit

import app.network.NetworkInfo

/** Network info that only names the ad unit, when no network instance is known. */
class AdUnitNetworkInfo(placementId: Int) : NetworkInfo(placementId, null, null, null, null)
