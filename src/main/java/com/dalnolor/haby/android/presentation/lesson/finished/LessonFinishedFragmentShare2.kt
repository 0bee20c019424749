/*
 * When invoked, puts the finished-lesson screen back into its normal layout and then reports the
 * share to the repository. It edits the fragment's binding views directly, so it must run on the
 * main thread.
 */
package com.dalnolor.haby.android.presentation.lesson.finished

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setPaddingEnd
import util.DimensionUtils

// Shows the share/save buttons and the statistics again and resets the key facts layout.
internal class LessonFinishedFragmentShare2(
    private val fragment: LessonFinishedFragment
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val root = fragment.binding.recyclerKeyFacts
        val views = root.children
        // Only item views currently attached to the key facts list are updated; rows bound later
        // are not touched here.
        for (view in views) {
            view.findViewById<ImageView>(R.id.buttonShare).isVisible = true
            view.findViewById<ImageView>(R.id.buttonSave).isVisible = true
            setPaddingEnd(0, view.findViewById<TextView>(com.selnodex.R.id.text))
        }
        fragment.binding.layoutStatistic.isVisible = true
        fragment.binding.textTitle.isVisible = true
        fragment.binding.imageLogo.isVisible = false
        fragment.binding.scrollView.isVerticalScrollBarEnabled = true
        fragment.binding.scrollView.isVerticalFadingEdgeEnabled = true
        // Asks for a new layout pass so the scroll view picks up the changed scrollbar and fading
        // edge settings.
        fragment.binding.scrollView.requestLayout()
        setMarginTop(DimensionUtils.dpToPx(16), fragment.binding.layoutKeyfacts)
        setMarginTop(DimensionUtils.dpToPx(60), fragment.binding.textTopicName)
        // Called last, once the view state is restored.
        fragment.repository.onShared()
    }
}
