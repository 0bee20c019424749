/*
 * Resolves every light and dark topic background id from TopicsAdapter into a Drawable once,
 * keeping each list in the same order as its id array.
 */
package com.dalnolor.haby.android.data.repository

import android.content.Context
import android.graphics.drawable.Drawable
import com.dalnolor.haby.android.presentation.topics.TopicsAdapter
import androidx.appcompat.content.res.AppCompatResources as k_2

/**
 * Holds the topic icon drawables, loaded once when the instance is created.
 */
class TopicIconsCache(val context: Context) {
	val primaryDrawables = ArrayList<Drawable>()
	val secondaryDrawables = ArrayList<Drawable>()

	init {
		for (drawableInt in TopicsAdapter.lightBackgroundIds) {
			// The !! makes construction throw if any id resolves to null, and index i here matches
			// id i in the adapter's array.
			primaryDrawables.add(k_2.getDrawable(context, drawableInt)!!)
		}
		for (drawableInt in TopicsAdapter.darkBackgroundIds) {
			secondaryDrawables.add(k_2.getDrawable(context, drawableInt)!!)
		}
	}
}
