/*
 * Pages through a fixed list of fragments and their titles by index, where titles must be at least
 * as long as fragments. Returning POSITION_NONE makes the pager treat every page as changed on
 * notifyDataSetChanged, and the item ids are plain positions.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FriendsPagerAdapter(
    fm: FragmentManager,
    val fragments: List<Fragment>,
    val titles: List<String>
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
