package div

import android.view.ViewGroup
import androidx.core.view.forEach
import com.yandex.div.core.view2.divs.widgets.t_2

object ViewFinder {
    /**
     * Finds the div view with the given div ID among the descendants of [parent].
     */
    @JvmStatic
    fun findDivViewById(parent: ViewGroup, divId: String): t_2? {
        // Depth-first, pre-order search. A matching child is returned before its own descendants
        // or later siblings are searched, so the first match in tree order wins.
        parent.forEach { subView ->
            if (subView is t_2 && subView.div?.q == divId) return subView

            if (subView is ViewGroup) {
                val neededView = findDivViewById(subView, divId)
                if (neededView != null) return neededView
            }
        }
        return null
    }
}
