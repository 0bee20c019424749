/*
 * Plays the onboarding introduction video as a full screen overlay and hides itself when the user
 * skips it or playback reaches state 4. onViewCreated builds the player, wraps it in a helper,
 * registers two listeners, chooses the video URL and binds the player to the view. After that,
 * show and skipIntroduction toggle the view's visibility and the window's fullscreen flag. The URL
 * comes from the first checklist entry of the introduction video type, or else from remote config.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.w_2
import androidx.appcompat.app.y_2
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.OnBoardingVideoViewBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.profile.checklist.ChecklistAdapter
import com.dalnolor.haby.android.util.LessonMediaSourceUri
import listeners.BaseEventReporter
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.i1_2
import listeners.p2_2
import media.e_2
import viewbinding.viewBinding

class OnBoardingVideoFragment : InjectedBaseFragment(R.layout.on_boarding_video_view) {

    val binding: OnBoardingVideoViewBinding by viewBinding(OnBoardingVideoViewBinding::bind)
    val viewModel: OnBoardingVideoFragmentViewModel by viewModel()

    /**
     * Both stay null until onViewCreated runs, so show, skipIntroduction and onPause do nothing to
     * playback when called earlier.
     */
    private var playerHelper: y_2? = null
    private var exoPlayer: p2_2? = null

    /**
     * Set by the owner; the skip button invokes it after the overlay is hidden.
     */
    var callback: (() -> Unit)? = null

    /**
     * Undoes show: it hides the button and the whole view and drops fullscreen. It is reached from
     * the skip button and from playback state 4.
     */
    fun skipIntroduction() {
        binding.btnSkip.isVisible = false
        this.view?.isVisible = false
        exoPlayer?.x(5, 0L)
        playerHelper?.t()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    }

    /** Shows the video over the screen, full screen, with its skip button, and plays it from the start. */
    fun show() {
        view?.isVisible = true
        binding.btnSkip.isVisible = true
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        exoPlayer?.x(5, 0L)
        exoPlayer?.playWhenReady = true
    }

    /** How much of the video was watched, in percent of its length (0 before it is known). */
    fun getVideoProgress(context: Context): Int =
        exoPlayer?.takeIf { it.duration > 0 }?.let { (it.currentPosition * 100 / it.duration).toInt() } ?: 0

    override fun onDestroyView() {
        // Clearing the flag here keeps the activity from staying fullscreen when the fragment is
        // left mid-video.
        playerHelper?.d?.release()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroyView()
    }

    override fun onPause() {
        playerHelper?.t()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // skipIntroduction runs first, so the overlay is already hidden when the owner's callback
        // reacts.
        binding.btnSkip.setOnClickListenerSafe {
            skipIntroduction()
            callback?.invoke()
        }

        // audio attributes for movie content
        val audioAttributes = e_2(3, 0, 1, 1, 0)

        exoPlayer =
            y_2(requireContext()).o().apply {
                D(audioAttributes)
            }

        // If the player could not be built, the helper stays null, and so does every later helper
        // call.
        playerHelper = exoPlayer?.let { y_2(it) }

        playerHelper?.d?.j(
            object : BaseEventReporter {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        // playback ended; VideoPlayerListener below reports it and runs callback
                        4 -> skipIntroduction()
                        else -> Unit // no op
                    }
                }
            },
        )
        // The video's own listener: the skip button once ready; at the end VIDEO_SUCCESS and the checklist step.
        playerHelper?.d?.j(VideoPlayerListener(this, 0))

        binding.videoPlayer.b()
        binding.videoPlayer.setUseController(true)

        // The elvis covers the whole chain: a matching item whose contentURL is null also falls
        // back to the introduction_video remote config value.
        val introductionVideoURLFromChecklist = viewModel.userDataStorage.checklist.value?.firstOrNull {
            it.action?.actionType ==
                ChecklistAdapter.ChecklistActionType.INTRODUCTION_VIDEO.stringValue
        }?.action?.contentURL ?: (analytics.remoteConfig?.get("introduction_video")?.asString() ?: "")

        val exoPlayerMediaSourceUri =
            LessonMediaSourceUri(
                i1_2.b(introductionVideoURLFromChecklist.toUri()),
                "".toUri(),
            )

        // The media source is given to the helper before the helper is bound to the player view.
        playerHelper?.u(w_2(requireContext()).j(exoPlayerMediaSourceUri))
        playerHelper?.p(binding.videoPlayer)

        // These lookups use ?. because the controller layout may not contain these ids.
        val fullscreenIcon = binding.videoPlayer.findViewById<ImageView>(R.id.exo_fullscreen)
        val settingIcon = binding.videoPlayer.findViewById<ImageView>(R.id.exo_settings)

        fullscreenIcon?.isVisible = false
        settingIcon?.isVisible = false

        val exoControlArrowBack =
            binding.videoPlayer.findViewById<ImageView>(R.id.exo_control_arrow_back)
        exoControlArrowBack?.isVisible = false
    }

    companion object {
        @JvmStatic
        fun getVolumePercent(context: Context): Int {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
                audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC,
                )
        }
    }
}
