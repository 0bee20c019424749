/*
 * Handles a click for a PlacementsFragment: kind 0 finishes the hosting activity, and any other
 * kind pops the fragment back stack.
 */
package app.ads

import android.view.View

internal class BackOrFinishClickListener(private val owner: PlacementsFragment, kind: Int) : View.OnClickListener {

    private val kind: Int

    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> owner.activity.finish()
            else -> owner.fragmentManager.popBackStack()
        }
    }

    init {
        this.kind = kind
    }
}
