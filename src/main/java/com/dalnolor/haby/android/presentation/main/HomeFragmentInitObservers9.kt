/*
 * Queues a lesson's image URLs in the glide manager and passes HomeFragmentOpenLesson1 as the
 * callback that navigates to the lesson screen.
 */
package com.dalnolor.haby.android.presentation.main

import com.dalnolor.haby.android.data.networking.model.LessonSchema
import com.dalnolor.haby.android.data.networking.model.getImagesUrls

internal class HomeFragmentInitObservers9(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.topicsViewModel.glideManager.enqueueImages(
            (p1 as LessonSchema).getImagesUrls(),
            HomeFragmentOpenLesson1(fragment),
        )
    }
}
