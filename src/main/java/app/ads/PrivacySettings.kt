/*
 * Mutable privacy options for the SDK, where every assignment to muted is also written into an
 * atomic flag.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidState
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates.observable

class PrivacySettings(private val state: FairBidState) : StartOptions {
    /**
     * Inverts advertisingIdEnabled, which starts true, so this reports false until that flag is
     * cleared.
     */
    override fun isAdvertisingIdDisabled(): Boolean = !advertisingIdEnabled

    private val mutedProperty: AtomicBoolean = AtomicBoolean(true)
    var advertisingIdOverride: String? = null
    var muted by observable(false) { _, _, newValue ->
        mutedProperty.set(newValue)
    }
    var advertisingId: String = ""
    var advertisingIdEnabled: Boolean = true
}
