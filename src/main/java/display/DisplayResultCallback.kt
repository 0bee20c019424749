package display

import app.ads.AdInfo2
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.offerwall.ShowSource

/** Told when a placement show falls back to another ad: its network, its auction data and the kind of fallback. */
typealias DisplayResultCallback = (NetworkModel, AdInfo2, ShowSource) -> Unit
