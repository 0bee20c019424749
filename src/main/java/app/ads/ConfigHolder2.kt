package app.ads

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network

/**
 * The ad transparency settings of the SDK's config: for which networks and formats the creative's
 * metadata is kept. The config served here sets none, so it is kept for all (as the AdMob
 * interceptor keeps every response).
 */
object ConfigHolder2 {
    val config = AdTransparencyConfig()

    class AdTransparencyConfig {
        fun getMetadata() = MetadataConfig

        object MetadataConfig {
            fun forNetworkAndFormat(network: Network, adType: Constants.AdType): Boolean = true
        }
    }
}
