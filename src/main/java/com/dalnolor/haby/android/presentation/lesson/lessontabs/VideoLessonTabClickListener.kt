/*
 * Handles video lesson tab clicks, picking one of three behaviours by the action code set at
 * construction: toggling the transcription, an orientation-dependent tap, or starting playback.
 */
package com.dalnolor.haby.android.presentation.lesson.lessontabs

import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.view.isVisible
import com.dalnolor.haby.android.presentation.lesson.LessonHostFragment

internal class VideoLessonTabClickListener(
  private val fragment: VideoLessonTabFragment,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        // The toggle comes first; the new visibility is then both saved and used to choose between
        // expand and collapse.
        fragment.binding.textTranscription.isVisible = !fragment.binding.textTranscription.isVisible
        fragment.viewModel.userPreferences.prefs.edit()
            .putBoolean("38.the.app.videoTranscriptionExpanded", fragment.binding.textTranscription.isVisible)
            .apply()
        if (fragment.binding.textTranscription.isVisible)
          fragment.expandTranscription()
        else
          fragment.collapseTranscription()
      }
      1 -> {
        // In landscape the tap goes to the fullscreen dialog's back handling, or does nothing if
        // no dialog exists.
        if (fragment.requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
          fragment.fullscreenDialog?.onBackPressed()
        else
          fragment.updateScrollViewPosition()
      }
      else -> {
        fragment.theoryState.postValue(LessonHostFragment.TheoryTabsStates.MORE)
        fragment.player.playWhenReady = true
        fragment.binding.lessonVideoPlayer.useController = true
        fragment.binding.playButton.visibility = View.GONE
      }
    }
  }

}
