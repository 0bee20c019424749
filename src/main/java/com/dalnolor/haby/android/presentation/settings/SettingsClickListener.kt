/*
 * Dispatches clicks for many unrelated views through one listener: the integer code decides how
 * firstArgument is cast and which handler receives it together with the clicked view. Code 0 acts
 * on a settings row and code 1 on the notification settings screen. Codes 2 to 12 hand the object
 * to library classes, and any other code builds a popup menu anchored at the clicked view. A code
 * paired with the wrong kind of object fails with a ClassCastException at click time.
 */
package com.dalnolor.haby.android.presentation.settings

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.dalnolor.haby.android.presentation.settings.notifications.NotificationSettingsFragment
import com.inmobi.media.c8_2
import com.inmobi.media.p4_2
import com.inmobi.media.p6_2
import com.my.target.d_2
import com.my.target.e6_2
import com.my.target.s0_2
import com.my.target.s3_2
import com.my.target.s_2
import com.my.target.t7_2
import com.yandex.div.core.view2.divs.m_2
import com.yandex.div.core.view2.errors.g_2
import com.yandex.div.core.view2.errors.h_2
import com.yandex.div.internal.widget.n
import com.yandex.div2.d0_2
import okhttp3.p_2
import popupmenu.PopupMenuTarget

// Shared click handler; secondArgument selects how firstArgument is handled.
class SettingsClickListener(val firstArgument: Any,
    val secondArgument: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (secondArgument) {
            0 -> {
                (firstArgument as SettingsItemLayout).apply {
                    // Haptic feedback happens only when p_2.v() is true, and v!! throws if the
                    // click arrives with a null view.
                    if (p_2.v()) {
                        v!!.performHapticFeedback(4, 2)
                    }
                    clickListener?.invoke()
                }
            }
            1 -> {
                (firstArgument as NotificationSettingsFragment).apply {
                    showTimePicker()
                }
            }
            // Codes 2 to 10 pass the cast object and the view to a static method of that object's
            // own class.
            2 -> c8_2.a(firstArgument as c8_2, v)
            3 -> p4_2.a(firstArgument as p4_2, v)
            4 -> p6_2.a(firstArgument as p6_2, v)
            5 -> d_2.a(firstArgument as d_2, v)
            6 -> e6_2.b(firstArgument as e6_2, v)
            7 -> s_2.a(firstArgument as s_2, v)
            8 -> s0_2.a(firstArgument as s0_2, v)
            9 -> s3_2.b(firstArgument as s3_2, v)
            10 -> t7_2.a(firstArgument as t7_2, v)
            11 -> {
                val errorView = firstArgument as g_2
                val model = errorView.d
                model.a(h_2.a(model.g, true, 0, 0, null, null, 30))
            }
            12 -> {
                val popupView = firstArgument as n
                val listView = popupView.s.e
                listView?.setSelectionAfterHeaderView()
                popupView.s.show()
            }
            else -> {
                val target = firstArgument as PopupMenuTarget
                // 83 = Gravity.BOTTOM | Gravity.LEFT
                val popupMenu = PopupMenu(v!!.context, v, 83)
                val listener = target.listener
                // Without a listener the popup menu is still shown, but empty.
                if (listener != null) {
                    val menuListener = listener as com.yandex.div.core.view2.divs.n
                    val expressionResolver = menuListener.b.expressionResolver
                    val menu = popupMenu.menu
                    for (item in menuListener.c as List<d0_2>) {
                        // The size is read before add, so each item's listener captures the index
                        // it was added at: 0 for the first item and 1 for the second. Every item
                        // shares id 0, so this index is what tells the items apart.
                        val size = menu.size()
                        menu.add(0, 0, 0, item.c.a(expressionResolver) as CharSequence)
                            .setOnMenuItemClickListener(m_2(menuListener, item, menuListener.d, size, expressionResolver))
                    }
                }
                popupMenu.show()
            }
        }
    }
}
