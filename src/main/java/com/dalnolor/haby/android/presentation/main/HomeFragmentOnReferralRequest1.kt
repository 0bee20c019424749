package com.dalnolor.haby.android.presentation.main

import android.view.View

internal class HomeFragmentOnReferralRequest1(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A non-null value must be an Int topic id, and it opens that topic.
        p1?.let {
            fragment.topicsViewModel.openTopicById(it as Int)
        } ?: let {
            // No topic to open: show the home content instead
            fragment.binding.root.visibility = View.VISIBLE
            fragment.showContent()
        }
    }
}
