package app.ads

import com.fyber.fairbid.common.lifecycle.FetchFailure

/** A network's load error as the fetch failure it stands for (ErrorMapper's answer). */
class FetchResultWrapper(val payload: FetchFailure)
