/*
 * Lists the ad units of one test-suite placement, found by the PLACEMENT_NAME argument, and adds
 * close and back buttons. onCreate registers eventReceiver with EventBus, and onDestroyView
 * unregisters it under the same id. onViewCreated resolves the placement and fills the list
 * adapter. onResume pops the fragment off the back stack once the placement can no longer be
 * found.
 */
package app.ads

import app.ads.PlacementsManager as PlacementRepository
import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

class PlacementsFragment : Fragment() {
    companion object {
        /**
         * This is the fallback when the named placement is missing: id -1, type UNKNOWN and a
         * single ad unit with empty lists, so the view can still be built.
         */
        val DUMMY_PLACEMENT: TestSuitePlacement = TestSuitePlacement(
            "Dummy placement", -1, Constants.AdType.UNKNOWN,
            listOf(
                TestSuiteAdUnit(
                    -1, "Dummy AdUnit", emptyList(), emptyList(), emptyList()
                )
            ), false
        )

    }
    lateinit var testSuiteAdUnits: List<TestSuiteAdUnit>
    lateinit var testSuitePlacement: TestSuitePlacement
    val placementRepository: PlacementRepository = PlacementRepository.getInstance()
    lateinit var adUnitsListAdapter: PlacementListAdapter3

    val eventReceiver = com.applovin.exoplayer2.l.a0_2(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.registerReceiver(6, eventReceiver)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments must be non-null; a missing name or an unknown placement falls back to
        // DUMMY_PLACEMENT.
        testSuitePlacement = placementRepository.findPlacement(arguments.getString("PLACEMENT_NAME"))
            ?: DUMMY_PLACEMENT

        testSuiteAdUnits = testSuitePlacement.adUnits


        // The two listeners differ only by mode, 0 for the close button and 1 for back.
        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener(BackOrFinishClickListener(this, 0))

        view.findViewById<View>(R.id.back).setOnClickListener(BackOrFinishClickListener(this, 1))

        // The headers are relabelled for variants, and the search field is hidden because only
        // this one placement's units are listed.
        view.findViewById<TextView>(R.id.placements_header).setText(R.string.fb_ts_variants)
        view.findViewById<TextView>(R.id.placements_header_2).setText(R.string.fb_ts_variants_header_2)
        view.findViewById<TextView>(R.id.placements_header_3).setText(R.string.fb_ts_variants_header_3)
        view.findViewById<View>(R.id.placement_name_search).visibility = View.GONE

        // The adapter takes the placement's ad type. Its items are set only after the ListView is
        // wired, and notifyDataSetChanged then draws them.
        adUnitsListAdapter = PlacementListAdapter3(
            LayoutInflater.from(view.context),
            testSuitePlacement.adType
        )

        view.findViewById<ListView>(R.id.placements_list).apply {
            adapter = adUnitsListAdapter
            setOnItemClickListener(ListItemClickListener(this@PlacementsFragment, 1))
        }

        adUnitsListAdapter.placements = testSuiteAdUnits
        adUnitsListAdapter.notifyDataSetChanged()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! makes a null inflation result fail at once.
        return inflater.inflate(R.layout.fb_fragment_placements_list, container, false)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregisterReceiver(6, eventReceiver)
    }

    override fun onResume() {
        super.onResume()
        val placementName = arguments.getString("PLACEMENT_NAME")
        // If the placement is no longer found when the fragment resumes, the fragment is popped
        // instead of showing the fallback data.
        if (placementRepository.findPlacement(placementName) == null) {
            activity.fragmentManager.popBackStack()
        }
    }
}
