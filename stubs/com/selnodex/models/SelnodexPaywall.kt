// Stand-in for the Selnodex billing SDK's paywall model (not served here): the paywall the app holds and names.
package com.selnodex.models

class SelnodexPaywall(val placementId: String, val name: String = placementId)
