// Stand-in for the Selnodex billing SDK's paywall model (not served here): the app only holds it.
package com.selnodex.models

class SelnodexPaywall(val placementId: String)
