package app.ads

import com.fyber.offerwall.RequestStatus

/** Posted on the event bus (code 16) as a waterfall entry changes state. */
class NetworkRequestInfoEvent(val status: RequestStatus, val networkName: String, val instanceId: String)
