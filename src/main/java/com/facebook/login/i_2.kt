package com.facebook.login

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import com.dalnolor.haby.android.presentation.lesson.LessonHostFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.VideoLessonTabFragment

/**
 * The app's full-screen dialog (not Facebook's) that a sheet or a video lesson's player is shown in. For a video
 * lesson, back leaves full screen: the player goes back into its place on the lesson, upright, and the lesson offers
 * its other theories.
 */
class i_2(private val owner: Any, context: Context) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    override fun onBackPressed() {
        (owner as? VideoLessonTabFragment)?.run {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            (binding.lessonVideoPlayer.parent as? ViewGroup)?.removeView(binding.lessonVideoPlayer)
            binding.playerContainer.addView(binding.lessonVideoPlayer)
            isFullscreen = false
            onTheoryStateChanged(LessonHostFragment.TheoryTabsStates.PORTRAIT)
        }
        super.onBackPressed()
    }
}
