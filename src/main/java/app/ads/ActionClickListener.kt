/*
 * Click handler that finishes the host's activity when actionType is 0, and otherwise pops the
 * host's fragment back stack.
 */
package app.ads

import android.app.Fragment
import android.view.View

class ActionClickListener(
    val host: Fragment,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> host.activity.finish()
            else -> host.fragmentManager.popBackStack()
        }
    }
}
