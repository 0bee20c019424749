/*
 * One key listener serves three behaviours, chosen by mode, and casts its untyped target to the
 * type that mode expects. A target of the wrong type throws a ClassCastException. Mode 0 searches
 * on a key-down of Enter, and the other modes forward the call to the named classes.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.view.KeyEvent
import android.view.View
import com.inmobi.media.o6_2
import com.inmobi.media.w9_2

class AddFriendKeyListener(
    private val target: Any,
    private val mode: Int
) : View.OnKeyListener {

    companion object {
        private const val LISTENER_KEY = 0
        private const val LISTENER_OTHER = 1
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (mode) {
            LISTENER_KEY -> {
                val fragment = target as AddFriendFragment
                // If the event is a key-down event on the "enter" button
                if ((event.action == KeyEvent.ACTION_DOWN) &&
                    (event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    // Perform action on key press
                    fragment.hideKeyboard()
                    fragment.searchFriend(fragment.binding.etSearch.text.toString())
                }
                // False is returned for every key, Enter included, so the event is never consumed
                // here.
                return false
            }
            LISTENER_OTHER -> return o6_2.a(target as o6_2, view, keyCode, event)
            else -> return w9_2.h.a(target as w9_2.h, view, keyCode, event)
        }
    }
}
