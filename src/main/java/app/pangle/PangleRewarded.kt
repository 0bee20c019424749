package app.pangle

/** The Pangle SDK's rewarded ad loader, as the Pangle rewarded adapter holds it. */
object PangleRewarded
