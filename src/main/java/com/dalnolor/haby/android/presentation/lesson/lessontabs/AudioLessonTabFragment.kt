/*
 * Plays a lesson's audio through ExoPlayer and shows its transcription next to the player. When
 * the view is created, it builds a player for spoken media and wraps it in mediaPlayer. It logs a
 * theory-start event and, if the lesson has an audio path, hands a single progressive source to
 * the wrapper. The transcription is requested only when a transcription path exists, and the
 * result is written into a text view that is then made visible. mediaPlayer.t() is called when the
 * fragment pauses or when the shared host state reports false. The transcription text takes the
 * saved font size first and then follows later size changes.
 */
package com.dalnolor.haby.android.presentation.lesson.lessontabs

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.appcompat.app.w_2
import androidx.appcompat.app.y_2
import androidx.core.view.isVisible

import com.google.android.exoplayer2.C
import listeners.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.databinding.FragmentAudioLessonTabBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import viewbinding.viewBinding
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView
import com.dalnolor.haby.android.presentation.lesson.LessonViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel

class AudioLessonTabFragment : InjectedBaseFragment(R.layout.fragment_audio_lesson_tab) {
    val binding by viewBinding(FragmentAudioLessonTabBinding::bind)
    val viewModel: LessonViewModel by viewModel()

    /**
     * A new player is built on every view creation, so each view owns its own instance.
     */
    lateinit var player: SimpleExoPlayer

    /** The lesson's host state: whether the theory is in view (isPlaybackActive). */
    private val mechanicsViewModel: MechanicsHostViewModel by sharedViewModel()
    private fun hostViewModel() = mechanicsViewModel

    // Wraps the player: t() pauses, u() sets the source, p() attaches the view
    lateinit var mediaPlayer: y_2

    /**
     * mediaPlayer is lateinit and is only assigned in onViewCreated, so reaching this before the
     * view was created throws UninitializedPropertyAccessException.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer.d.release()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.t()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Usage media and content type speech tell the audio system this is spoken media playback.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_SPEECH)
            .build()
        player = SimpleExoPlayer.Builder(requireContext()).build().also {
            it.setAudioAttributes(audioAttributes)

        }
        mediaPlayer = y_2(player)

        // This runs on each view creation, so returning to the tab with a recreated view logs
        // another start event.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.THEORY_START.stringValue,
                eventPayload = EventPayload(
                    lessonId = viewModel.lessonState().lesson().lessonId,
                    theoryType = TheoryTypesView.TheoryType.AUDIO.stringValue,
                )
            )
        )
        viewModel.lessonState().lesson()
        // If audioObject or audioPath is null, no source is handed to u(), and the player is left
        // without media.
        viewModel.lessonState().lesson().audioObject
            ?.audioPath
            ?.let {
                // The stored path string is parsed as a Uri, so it may be a file path or a remote
                // address.
                val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(it))

                // d is the data source factory
                val audioSource = ProgressiveMediaSource.Factory(
                    w_2(requireContext()).d
                ).createMediaSource(mediaItem)

                // The single source is wrapped in a concatenating source, giving a playlist with
                // one entry.
                mediaPlayer.u(
                    ConcatenatingMediaSource(
                        audioSource
                    )
                )
            }

        // A null transcription still makes the scroll view visible, showing an empty string.
        p_2.A(this, viewModel.transcription) {
            binding.scrollView.isVisible = true
            binding.transcriptionText.text = it.orEmpty()
        }
        // Nothing else in this fragment sets the scroll view visible, so without a path it keeps
        // its layout state.
        viewModel.lessonState().lesson().audioObject
            ?.transcriptionPath
            ?.let {
                viewModel.loadTranscription(it, TheoryTypesView.TheoryType.AUDIO)
            }
        mediaPlayer.p(binding.lessonAudioPlayer)
        p_2.A(this, hostViewModel().isPlaybackActive) {
            // Only an explicit false triggers t(); true or null leave playback as it is.
            if (it == false) {
                mediaPlayer.t()
            }
        }
        // A null saved size keeps the size set in the layout, and sizes are applied in scaled
        // pixels.
        viewModel.fontSizeStore.savedFontSize()?.let { fontSize ->
            binding.transcriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        }
        // Null sizes from the stream are ignored, so the last applied size stays.
        viewModel.fontSizeStore.fontSizeChanges.observe(viewLifecycleOwner) { size ->
            if (size != null)
                binding.transcriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }
}
