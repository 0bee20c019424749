/*
 * Builds the fragment for one test-suite placement and passes its name, optional ad unit id and,
 * for banners, the MREC flag in the fragment's arguments.
 */
package app.ads

import android.os.Bundle
import com.fyber.fairbid.internal.Constants.AdType

/**
 * Determines which fragment should be created for a particular placement
 */
abstract class PlacementFragmentFactory {
    companion object {
        @JvmStatic
        fun createFragment(placement: TestSuitePlacement, adUnit: TestSuiteAdUnit?): TestSuitePlacementFragment {
            // Banners get BannerPlacementFragment; every other ad type gets
            // PlacementDetailsFragment.
            val fragment: TestSuitePlacementFragment =
                if (placement.adType == AdType.BANNER) BannerPlacementFragment() else PlacementDetailsFragment()

            val args = Bundle().apply {
                putString("PLACEMENT_NAME", placement.name)
                // AD_UNIT_ID is left out when there is no ad unit or its id is null.
                adUnit?.idString?.let { putString("AD_UNIT_ID", it) }

                if (placement.adType == AdType.BANNER) {
                    putBoolean("IS_MREC", placement.isMrec)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }
}
