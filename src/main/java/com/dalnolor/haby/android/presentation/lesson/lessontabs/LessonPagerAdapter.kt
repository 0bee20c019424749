/*
 * Serves a fixed list of fragments and titles to a ViewPager by index. The count comes from pages,
 * so titles needs at least as many entries or getPageTitle throws.
 */
package com.dalnolor.haby.android.presentation.lesson.lessontabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LessonPagerAdapter(
    fragmentManager: FragmentManager,
    val pages: List<Fragment>,
    val titles: ArrayList<CharSequence>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }

    /**
     * Ids equal positions, so FragmentPagerAdapter reuses a fragment already added under that
     * position instead of calling getItem again.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages in
     * place.
     */
    override fun getItemPosition(obj: Any): Int {
        return super.getItemPosition(obj)
    }

    override fun getCount(): Int {
        return pages.size
    }
}

/** The lesson's theory pages, one per theory the lesson has. */
typealias LessonTabsAdapter = LessonPagerAdapter
