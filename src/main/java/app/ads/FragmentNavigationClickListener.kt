/*
 * Routes a click in the test suite main fragment by index: 0 shows the network list and 1 shows
 * the placement list, each on the back stack, and any other index finishes the activity.
 */
package app.ads

import android.view.View
import com.fyber.fairbid.sdk.R

class FragmentNavigationClickListener(
    val fragment: TestSuiteMainFragment,
    val i: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (i) {
            0 -> fragment.fragmentManager!!.beginTransaction()
                .replace(R.id.fragment_frame, NetworkListFragment()).addToBackStack(null).commit()
            1 -> fragment.fragmentManager!!.beginTransaction()
                .replace(R.id.fragment_frame, PlacementsListFragment()).addToBackStack(null)
                .commit()
            else -> fragment.activity!!.finish()
        }
    }

}
