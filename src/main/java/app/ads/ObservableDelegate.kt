/*
 * Provides one ObservableValue delegate whose behaviour is chosen by the kind fixed at
 * construction, with owner cast to the type that kind expects. Kinds 0, 2 and 3 act after a
 * change: they forward the Boolean to SwitchSetting.onChange, store the listener in
 * ListenerHolder, or pass the Boolean on while the SDK is started or starting. Kinds 1 and 4
 * decide in beforeChange whether a change is accepted. Any other kind uses the base behaviour, and
 * an owner of the wrong type fails with ClassCastException.
 */
package app.ads

import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.c6
import delegates.ObservableValue
import kotlin.reflect.KProperty

class ObservableDelegate : ObservableValue<Any?> {
    val kind: Int
    val owner: Any?

    constructor(kind: Int, initialValue: Any?, owner: Any?) : super(initialValue) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Kind 2 starts with a null listener.
     */
    constructor(listenerHolder: ListenerHolder) : super(null) {
        kind = 2
        owner = listenerHolder
    }

    /**
     * Kind 1 starts in INITIALIZED.
     */
    constructor(auction: FallbackAuction) : super(c6.a.INITIALIZED) {
        kind = 1
        owner = auction
    }

    public override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        val owner = this.owner
        when (kind) {
            0 -> {
                val booleanValue = newValue as Boolean
                (owner as SwitchSetting).onChange?.invoke(booleanValue)
            }
            2 -> {
                (owner as ListenerHolder).listener = newValue as FairBidListener?
            }
            3 -> {
                val booleanValue = newValue as Boolean
                // The value is forwarded only while the SDK is started or starting; otherwise the
                // change is only stored.
                if ((owner as SdkOption).sdkState.isFairBidSdkStartedOrStarting()) {
                    com.fyber.fairbid.internal.e_2.a.m().a(booleanValue)
                }
            }
            else -> super.afterChange(property, oldValue, newValue)
        }
    }

    public override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        val owner = this.owner
        when (kind) {
            1 -> {
                val nextState = newValue as c6.a
                val currentState = oldValue as c6.a
                // The value returned here is also beforeChange's result, so a rejected transition
                // leaves the state unchanged and notifies no one.
                val allowed = kotlin.collections.v_2.k(currentState.a, nextState)
                if (allowed) {
                    Logger.debug("FallbackAuction [$currentState] to [$nextState]")
                    for (listener in kotlin.collections.i0_2.o0((owner as FallbackAuction).stateListeners) as ArrayList<*>) {
                        val requestListener = listener as PendingRequestListener
                        val ordinal = nextState.ordinal
                        // Only ordinals 0 to 4 are handled; listeners for any later state are
                        // skipped.
                        if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4) {
                            continue
                        }
                        // Removing the request from the map before handling means each pending
                        // request is handled at most once.
                        val request = requestListener.auction.pendingRequests.remove(requestListener.requestKey) as PendingRequest?
                        request?.handle(requestListener)
                    }
                }
                return allowed
            }
            4 -> {
                val result = (newValue as Number).toLong()
                val existing = (oldValue as Number).toLong()
                // A value is accepted only while the current one is -1 and the new one exceeds
                // minimumValue. With a minimum of 100, -1→150 is accepted, but 150→200 is rejected
                // and -1→50 is rejected.
                return result > (owner as LongLimit).minimumValue && existing == -1L
            }
            else -> return super.beforeChange(property, oldValue, newValue)
        }
    }
}
