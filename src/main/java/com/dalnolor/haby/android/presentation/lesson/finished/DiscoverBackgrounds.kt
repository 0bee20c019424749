package com.dalnolor.haby.android.presentation.lesson.finished

import com.dalnolor.haby.android.R

/** The finish screen's backgrounds when a topic is discovered (its last lesson done): one is picked at random. */
object DiscoverBackgrounds {
    val lightBackgrounds = listOf(R.drawable.bg_discover_light_1, R.drawable.bg_discover_light_2)
    val darkBackgrounds = listOf(R.drawable.bg_discover_dark_1, R.drawable.bg_discover_dark_2)
}

/**
 * The first-discover paywall opens from the finish screen only while its remote timing allows; that timing is not
 * served to this build, so it never opens here.
 */
fun LessonFinishedFragment.isFirstDiscoverPaywallTimeAllowed(): Boolean = false
