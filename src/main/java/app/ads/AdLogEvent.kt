package app.ads

import com.fyber.offerwall.LoadState

/** Posted on the event bus (code 19) as an auction winner's ad loads: its load state, network and instance. */
class AdLogEvent(val loadState: LoadState, val networkName: String, val networkInstanceId: String?)
