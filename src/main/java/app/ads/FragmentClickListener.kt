package app.ads

import android.view.View

class FragmentClickListener(
    val fragment: TestSuitePlacementFragment,
    val action: Int
) : View.OnClickListener {

    // Action 0 goes back one screen; any other action closes the activity.
    override fun onClick(view: View) {
        when (action) {
            // popBackStack only enqueues the pop; the fragment manager performs it later.
            0 -> fragment.activity.fragmentManager.popBackStack()
            else -> fragment.activity.finish()
        }
    }

}
