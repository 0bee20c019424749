/*
 * Smoothly scrolls a DiscoverTopicsTab's scroll view so that a section's top sits near the top
 * edge. topicType 0 targets the first section, 1 the second, and any other value the other-topics
 * section.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import util.DimensionUtils

class ScrollToSectionRunnable(private val tab: DiscoverTopicsTab, private val topicType: Int) : Runnable {
    override fun run() {
        tab.apply {
            when (topicType) {
                0 -> {
                    // Scroll to position
                    val scrollView = binding.scrollView
                    // The target is the section's y minus DimensionUtils.dpToPx(16); with a
                    // section at y 800 and 32 px from dpToPx, the view scrolls to 768.
                    val scrollY = binding.firstTopicsSection.y.toInt() - DimensionUtils.dpToPx(16)
                    scrollView.smoothScrollTo(0, scrollY)
                }
                1 -> {
                    val scrollView = binding.scrollView
                    val scrollY = binding.secondTopicsSection.y.toInt() - DimensionUtils.dpToPx(16)
                    scrollView.smoothScrollTo(0, scrollY)
                }
                else -> {
                    val scrollView = binding.scrollView
                    val scrollY = binding.otherTopicsSection.y.toInt() - DimensionUtils.dpToPx(16)
                    scrollView.smoothScrollTo(0, scrollY)
                }
            }
        }
    }
}
