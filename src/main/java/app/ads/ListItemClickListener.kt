/*
 * Routes list item taps in the test suite screens to a new detail fragment. The kind decides which
 * fragment type the listener must be attached to and which item type the adapter must hold; a
 * mismatch makes the casts throw. Each branch replaces the content of fragment_frame and adds the
 * transaction to the back stack, so going back returns to the list.
 */
package app.ads

import android.app.Fragment
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.fyber.fairbid.sdk.R

internal class ListItemClickListener(private val fragment: Fragment, private val kind: Int) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // Kind 0: a tap on a network opens NetworkStatusFragment, with the network name
                // passed in its arguments under NETWORK_NAME.
                val listFragment: NetworkListFragment = this.fragment as NetworkListFragment

                val item: NetworkInitStatus = parent.getItemAtPosition(position) as NetworkInitStatus

                listFragment.run {
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_frame, NetworkStatusFragment().let {
                                val bundle = Bundle()
                                bundle.putString("NETWORK_NAME", item.name)
                                it.setArguments(bundle)
                                it
                            })
                            .addToBackStack(null)
                            .commit()
                }


            }


            1 -> {

                // Kind 1: a tap on an ad unit builds a placement fragment from the hosting
                // fragment's testSuitePlacement and the chosen unit.
                val placementFragment: PlacementsFragment = this.fragment as PlacementsFragment
                placementFragment.run {
                    val item: TestSuiteAdUnit = parent.getItemAtPosition(position) as TestSuiteAdUnit

                    val placementFragment: TestSuitePlacementFragment =
                            PlacementFragmentFactory.createFragment(testSuitePlacement, item)
                    this.fragmentManager.beginTransaction()
                            .replace(R.id.fragment_frame, placementFragment)
                            .addToBackStack(null)
                            .commit()
                }

            }
            else -> {
                // Any other kind: a placement with exactly one ad unit opens its placement
                // fragment directly, with a null unit. With zero or several units, a
                // PlacementsFragment opens first with the name under PLACEMENT_NAME; for example,
                // three units show the unit list first.
                val placementListFragment: PlacementsListFragment = this.fragment as PlacementsListFragment
                val item: TestSuitePlacement = parent.getItemAtPosition(position) as TestSuitePlacement
                var placementFragment: Fragment?
                if (item.adUnits.size == 1) {
                    placementFragment = PlacementFragmentFactory.createFragment(item, null)
                } else {
                    placementFragment = PlacementsFragment().let {
                        it.setArguments(Bundle().let {
                            it.putString("PLACEMENT_NAME", item.name)
                            it
                        }
                        )
                        it
                    }
                }

                // Unlike the other branches, this transaction also tags the new fragment
                // PlacementDetailsFragment, so it can be found by that tag.
                placementListFragment.run {
                    this.fragmentManager.beginTransaction()
                            .replace(R.id.fragment_frame, placementFragment, "PlacementDetailsFragment")
                            .addToBackStack(null)
                            .commit()
                }
            }
        }
    }
}
