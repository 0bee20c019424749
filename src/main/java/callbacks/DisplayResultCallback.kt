package callbacks

import app.ads.PlacementShow
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult

/** Told of a placement show's first display result, with the show and its display. */
typealias DisplayResultCallback = (DisplayResult, PlacementShow, AdDisplay) -> Unit
