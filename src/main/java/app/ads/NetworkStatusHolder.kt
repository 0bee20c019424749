package app.ads

import android.os.Handler
import app.ads.AdapterPlacementManager as PlacementsLoader
import com.fyber.fairbid.internal.Constants
import java.util.Observable

/**
 * One network's state on its status screen: its placement loader, its test mode, and its
 * placements as rows, grouped as the loader publishes them (events 33 standard, 34 programmatic,
 * 35 custom). Observers hear each time a group changes.
 */
class NetworkStatusHolder : Observable() {
    lateinit var placementsLoader: PlacementsLoader
    var networkName: String? = null
    lateinit var testModeState: TestModeState
    var placements: List<BaseCachedAd2> = emptyList()
    var programmaticPlacements: List<BaseCachedAd2> = emptyList()
    var customPlacements: List<BaseCachedAd2> = emptyList()

    /** Takes the loader's lists for this network only; each placement becomes a banner or a full-screen row. */
    val eventReceiver = Handler.Callback { message ->
        val (name, list) = message.obj as Pair<*, *>
        if (name == networkName) {
            val rows = (list as List<*>?).orEmpty().map {
                val metadata = it as PlacementMetadata
                if (metadata.type == Constants.AdType.BANNER) BannerDestroyer(metadata, placementsLoader)
                else CachedInterstitialAd(metadata, placementsLoader)
            }
            when (message.what) {
                33 -> placements = rows
                34 -> programmaticPlacements = rows
                else -> customPlacements = rows
            }
            setChanged()
            notifyObservers()
        }
        true
    }

    companion object {
        /** The holders by network name, kept while the network's screen is on the back stack. */
        @JvmField
        val cache = HashMap<String?, NetworkStatusHolder>()
    }
}
