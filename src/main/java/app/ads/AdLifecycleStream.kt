package app.ads

import com.fyber.fairbid.common.lifecycle.EventStream

/** The stream of ad lifecycle events: display requests and results, by placement. */
class AdLifecycleStream {
    val eventStream: EventStream<AdRequestBase> = EventStream.create()
}
