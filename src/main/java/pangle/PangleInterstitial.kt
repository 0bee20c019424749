package pangle

/** The Pangle SDK's interstitial loader, as the Pangle interstitial adapter holds it. */
object PangleInterstitial
