package registry

import com.velvovik.internal.mediation.ResponseEvent

/**
 * Callbacks waiting on a manager or a show, newest first (payload is the newest node).
 */
class EventQueue {

    @JvmField
    var payload: MediationRegistry? = null

    /**
     * Adds item at the head, taking it out of the queue first if it is already there.
     */
    fun moveToFront(item: Any?) {
        var node = payload
        var before: MediationRegistry? = null
        while (node != null) {
            if (node.data == item) {
                if (before == null) payload = node.previous else before.previous = node.previous
                break
            }
            before = node
            node = node.previous
        }
        payload = MediationRegistry(item, payload)
    }

    /**
     * Tells each waiting load listener that loading ended without an ad.
     */
    fun onNoAds(errorCode: Int) {
        var node = payload
        while (node != null) {
            (node.data as? ResponseEvent)?.onNoAds(errorCode)
            node = node.previous
        }
    }
}
