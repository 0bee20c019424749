/*
 * Queues a topic's image URLs in the glide manager and passes HomeFragmentOpenTopicPreview1 as the
 * callback that navigates to the topic preview screen.
 */
package com.dalnolor.haby.android.presentation.main

import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.networking.model.getImagesUrls

internal class HomeFragmentInitObservers8(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.topicsViewModel.glideManager.enqueueImages(
            (p1 as TopicSchema).getImagesUrls(),
            HomeFragmentOpenTopicPreview1(fragment),
        )
    }
}
