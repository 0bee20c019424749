// Stand-in for the Selnodex billing SDK's paywall model (not served here): the paywall the app holds and names,
// with the remote config text its dashboard attaches.
package com.selnodex.models

class SelnodexPaywall(val placementId: String, val name: String = placementId, val remoteConfigString: String? = null)
