/*
 * Provides one click listener shared by several adapters and dot indicators; the integer type
 * chooses how target is cast and what runs for the clicked position. The casts are unchecked, so a
 * type that doesn't match the target throws ClassCastException.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.dalnolor.haby.android.presentation.profile.avatar.AvatarAdapter
import com.dalnolor.haby.android.presentation.profile.avatar.ColorOptionsAdapter
import com.my.target.g_2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.attacher.c_2

class OnboardingIntentionListener(
    private val target: Any,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // 0 is an intentions item, 1 a colour option, 2 an avatar, 3 delegates to g_2.a, 4 a
        // DotsIndicator, and any other value a SpringDotsIndicator.
        when(type) {
            0 -> {
                (target as IntentionsAdapter).onItemClick?.invoke((target).items[position])
            }
            1 -> {
                val adapter = (target as ColorOptionsAdapter)
                // indexOf returns the first equal element, so it matches position unless an equal
                // avatar appears earlier.
                adapter.selectListener?.invoke(
                    adapter.avatars[position], adapter.avatars.indexOf(adapter.avatars[position])
                )
            }
            2 -> {
                val adapter = (target as AvatarAdapter)
                adapter.selectListener?.invoke(
                    adapter.avatars[position], adapter.avatars.indexOf(adapter.avatars[position])
                )
            }
            3 -> {
                g_2.a.a(target as g_2.a, position, it)
            }
            4 -> {
                // A null pager counts as 0 pages, so the click does nothing. Otherwise it jumps
                // only to a position below the attacher's count.
                if(
                    (target as DotsIndicator).dotsClickable && position < ((target.pager as c_2?)?.a() ?: 0)
                ) {
                    val attacher = target.pager!! as c_2
                    // An attacher value of 0 means a ViewPager2; anything else means a classic
                    // ViewPager. Both scroll smoothly.
                    when (attacher.a) {
                        0 -> (attacher.c as ViewPager2).setCurrentItem(position, true)
                        else -> (attacher.c as ViewPager).setCurrentItem(position, true)
                    }
                }
            }
            else -> {
                // Same check as the DotsIndicator branch, for the spring variant.
                if(
                    (target as SpringDotsIndicator).dotsClickable && position < ((target.pager as c_2?)?.a() ?: 0)
                ) {
                    val attacher = target.pager!! as c_2
                    when (attacher.a) {
                        0 -> (attacher.c as ViewPager2).setCurrentItem(position, true)
                        else -> (attacher.c as ViewPager).setCurrentItem(position, true)
                    }
                }
            }
        }
    }

}
