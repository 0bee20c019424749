package app.ads

import androidx.core.app.v0_2
import com.fyber.fairbid.mediation.NetworkResult

/** What a placement request fell back to, when: the fallback's network result and source, both null without one. */
class FallbackResult(val timestamp: Long, val networkResult: NetworkResult?, val adSource: v0_2?)
