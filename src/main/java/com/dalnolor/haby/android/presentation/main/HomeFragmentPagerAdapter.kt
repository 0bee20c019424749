/*
 * Serves a fixed list of pages to a FragmentPagerAdapter, using each position as the item id.
 */
package com.dalnolor.haby.android.presentation.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class HomeFragmentPagerAdapter(
  fragmentManager: FragmentManager,
  private val fragments: List<Any>
) : FragmentPagerAdapter(fragmentManager) {
  override fun getItemId(position: Int) =
    position.toLong()

  override fun getCount() =
    fragments.size

  override fun getItem(position: Int): Fragment =
    fragments[position] as Fragment

  override fun getItemPosition(`object`: Any): Int =
    super.getItemPosition(`object`)

}
