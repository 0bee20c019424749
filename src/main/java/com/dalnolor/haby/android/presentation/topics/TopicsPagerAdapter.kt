/*
 * Serves a fixed list of fragments and their titles to a ViewPager through FragmentPagerAdapter,
 * one page per fragment, with page ids equal to positions.
 */
package com.dalnolor.haby.android.presentation.topics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TopicsPagerAdapter(fragmentManager: FragmentManager,
                         val fragments: List<Fragment>,
                         val titles: List<CharSequence>) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return fragments.count()
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titles is indexed by the same position, so it must be at least as long as fragments.
        return titles[position]
    }
}
