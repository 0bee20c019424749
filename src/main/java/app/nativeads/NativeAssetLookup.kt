package app.nativeads

import android.os.Bundle
import android.view.View

/**
 * Finds asset views of a native ad by the view ids stored in [extras] under the asset keys.
 */
class NativeAssetLookup(val extras: Bundle = Bundle()) {

    fun findAssetView(
        nativeAdView: View,
        extraKey: String
    ): View? {
        // Returns null, without a lookup, when the extras have no entry for the key.
        return if (extras.containsKey(extraKey)
        ) {
            nativeAdView.findViewById<View>(extras.getInt(extraKey))
        } else {
            null
        }
    }
}
