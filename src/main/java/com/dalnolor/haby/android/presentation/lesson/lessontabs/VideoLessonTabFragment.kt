/*
 * Shows a lesson's video with an optional transcription panel, records theory events through
 * LessonViewModel, and can move the player view into a full-screen dialog. onViewCreated builds
 * the player and playerManager and attaches a listener to the manager's player: it shows the play
 * button whenever playback stops and, on STATE_ENDED, records success, marks theoryState COMPLETED
 * and shows the panel of the lesson's other theories. The host drives theoryState through
 * onTheoryStateChanged, and COMPLETED blocks later PORTRAIT requests. The same playerManager call
 * t() runs in onPause, when the menu is hidden and when the shared isExpanded turns false.
 * onDestroyView dismisses any full-screen dialog and then releases the player.
 */
package com.dalnolor.haby.android.presentation.lesson.lessontabs

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.w_2
import androidx.appcompat.app.y_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import com.facebook.login.i_2
import com.fyber.fairbid.sdk.R
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.VideoMediaObjectSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.google.android.exoplayer2.Player
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.dalnolor.haby.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.android.presentation.custom.FontResizerPopup
import com.dalnolor.haby.android.presentation.custom.InfoPopup
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.custom.WebViewFragment
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.lesson.LessonHostFragment
import com.dalnolor.haby.android.presentation.lesson.LessonViewModel
import com.dalnolor.haby.android.presentation.lesson.TheoryEntity
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView
import com.dalnolor.haby.android.util.LessonMediaSourceUri
import app.ui.binding.FragmentVideoLessonTabBinding
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.i1_2
import listeners.p2_2
import media.e_2

class VideoLessonTabFragment : InjectedBaseFragment(2131558606) {

    val viewModel: LessonViewModel by viewModel()
    val binding by viewBinding(FragmentVideoLessonTabBinding::bind)

    /**
     * Starts at DEFAULT and becomes PORTRAIT, MORE or COMPLETED; once COMPLETED,
     * onTheoryStateChanged ignores PORTRAIT but still accepts MORE.
     */
    val theoryState = MutableLiveData(LessonHostFragment.TheoryTabsStates.DEFAULT)

    /**
     * Assigned only in onViewCreated, so onTheoryStateChanged(MORE) and the play button need the
     * view to have been created first.
     */
    lateinit var player: p2_2
    /**
     * Set by each enterFullscreen call, replacing any earlier reference; onDestroyView dismisses
     * it and sets it back to null.
     */
    var fullscreenDialog: i_2? = null
    /**
     * The player listener is registered on its d, and onDestroyView releases that same d.
     */
    var playerManager: y_2? = null

    var isFullscreen: Boolean = false
    var isPlayerPrepared = false

    /**
     * Called with the theory type picked in the panel that showTheoryPanel builds; while it is
     * null, picks do nothing.
     */
    var theoryTypeListener: ((TheoryTypesView.TheoryType) -> Unit)? = null

    /** The lesson's host state: whether the theory is in view (isExpanded). */
    private val sharedViewModel: MechanicsHostViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the root layout animate the size changes that collapseTranscription and
        // expandTranscription cause when they swap the scroll container's constraints.
        binding.rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Sent each time the view is created, not once per lesson.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.THEORY_START.stringValue,
                eventPayload = EventPayload(
                    lessonId = viewModel.lessonState.lesson.lessonId,
                    theoryType = TheoryTypesView.TheoryType.VIDEO.stringValue
                )
            )
        )

        val audioAttributes = e_2(3, 0, 1, 1, 0)
        player = y_2(requireContext()).o().apply {
            D(audioAttributes)
        }
        playerManager = y_2(player)
        // The outline covers the whole view, and clipToOutline then cuts off anything the player
        // draws outside its bounds.
        binding.lessonVideoPlayer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRect(0, 0, view.width, view.height)
            }
        }
        binding.lessonVideoPlayer.clipToOutline = true

        // What auth's VideoPlayerListener does for a lesson's video (its lesson kinds, in the build with the
        // introduction video's, are not registered here): the play button shows while paused; at the end the video counts as watched (THEORY_VIDEO_SUCCESS),
        // full screen is left, and the lesson may go on (COMPLETED).
        playerManager?.d?.j(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                binding.playButton.isVisible = !isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only the end of playback is handled; every other state returns here.
                if (playbackState != Player.STATE_ENDED) return
                viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.THEORY_VIDEO_SUCCESS.stringValue,
                        eventPayload = EventPayload(lessonId = viewModel.lessonState.lesson.lessonId)
                    )
                )
                // Full screen is left through the dialog's own back handling, so the player view
                // is not stranded in a dialog when the panel appears.
                if (fullscreenDialog?.isShowing == true) fullscreenDialog?.onBackPressed()
                // Set before showTheoryPanel so that later PORTRAIT calls cannot overwrite the
                // completed state.
                theoryState.value = LessonHostFragment.TheoryTabsStates.COMPLETED
                showTheoryPanel()
            }
        })

        binding.lessonVideoPlayer.b()
        // Only requests playback; the listener above hides the button as soon as playback actually
        // starts.
        binding.playButton.setOnClickListenerSafe { player.playWhenReady = true }

        val videoObject = viewModel.lessonState.lesson.videoObject

        // The lookup searches the player's own view tree, so the player layout must contain a view
        // with this id or the non-null ImageView type fails.
        val fullscreenIcon = binding.lessonVideoPlayer.findViewById<ImageView>(R.id.exo_fullscreen)
        fullscreenIcon.setOnClickListenerSafe { enterFullscreen() }

        // With no videoObject, no media is set and the transcription state comes only from the
        // stored preference read further down.
        if (videoObject != null) {
            // A null transcription hides the expander and collapses the text instead of showing an
            // empty block.
            p_2.A(this, viewModel.transcription) { text ->
                if (text != null) {
                    binding.textTranscription.text = text
                } else {
                    binding.layoutExpander.isVisible = false
                    collapseTranscription()
                }
            }

            // With no transcription path, nothing is requested and the expander is hidden at once;
            // otherwise the text arrives through the observer above.
            videoObject.transcriptionPath?.run {
                viewModel.getTranscription(this, TheoryTypesView.TheoryType.VIDEO)
            } ?: run {
                binding.layoutExpander.isVisible = false
                collapseTranscription()
            }

            // The video and subtitle URIs are packed together into one LessonMediaSourceUri before
            // being handed to the manager.
            val videoItem = i1_2.b(Uri.parse(videoObject.videoPath ?: ""))
            val subsIntoUri = Uri.parse(videoObject.subtitlesPath ?: "")
            val lessonMediaSourceUri = LessonMediaSourceUri(videoItem, sourceSubUri = subsIntoUri)

            playerManager?.u(
                w_2(requireContext())
                    .j(lessonMediaSourceUri)
            )

            // The margin is added only when both fields are null; if exactly one is null,
            // initToolbar still disables the info button but no margin is added.
            if (videoObject.source == null && videoObject.author == null) {
                val marginTop = resources.getDimension(2131165883).toInt()
                binding.scrollView.setMarginTop(marginTop)
            }
        }

        playerManager?.p(binding.lessonVideoPlayer)

        // Focus is cleared on every change, and t() runs only on false, i.e. when the host reports
        // the theory is not expanded.
        p_2.A(this, sharedViewModel.isExpanded) {
            binding.textTranscription.clearFocus()
            if (it == false) playerManager?.t()
        }

        // The stored size is applied once now, and the observer below applies later changes; null
        // sizes leave the text unchanged.
        viewModel.fontSizeStore.value?.run {
            binding.textTranscription.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
        }

        viewModel.fontSizeStore.liveData.observe(viewLifecycleOwner) { size ->
            size?.run {
                binding.textTranscription.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
            }
        }

        // The key defaults to false, so the transcription starts collapsed unless the preference
        // says otherwise.
        if (viewModel.fontSizeStore.preferences.getBoolean("38.the.app.videoTranscriptionExpanded", false))
            expandTranscription() else collapseTranscription()

        binding.layoutExpander.setOnClickListenerSafe {

            // The visibility that collapse and expand set is the toggle state itself.
            if (binding.textTranscription.isVisible) {
                collapseTranscription()
            } else {
                expandTranscription()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        playerManager?.t()
    }

    /**
     * The dialog holding the player view is dismissed before the view is torn down; the player is
     * released last.
     */
    override fun onDestroyView() {
        fullscreenDialog?.dismiss()
        fullscreenDialog = null
        super.onDestroyView()
        playerManager?.d?.release()
    }

    /**
     * A hidden menu means the fragment is no longer the visible one, so it gets the same t() call
     * as onPause.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) playerManager?.t()
    }

    /**
     * The font-size button is always wired, but the info button only gets an action when both
     * source and author are non-null; otherwise its action is cleared.
     */
    fun initToolbar(videoObject: VideoMediaObjectSchema?, toolbar: CustomToolbar) {

        toolbar.buttonFontSize.action = {
            val customPopup = FontResizerPopup().apply {
                show(this@VideoLessonTabFragment.childFragmentManager, "javaClass")
            }

            toolbar.setFontSizeButtonState(true)

            customPopup.onDismissCallback = {
                toolbar.setFontSizeButtonState(false)
                viewModel.trackEvent(
                    eventRequest = EventTrackRequestBody(
                        eventName = EventName.FONT_SIZE_CHANGE.stringValue,
                        eventPayload = EventPayload(
                            lessonId = viewModel.lessonState.lesson.lessonId,
                            topicId = viewModel.lessonState.lesson.topicId,
                            theoryType = TheoryTypesView.TheoryType.VIDEO.stringValue,
                            fontSize = customPopup.fontSize.toInt()
                        )
                    )
                )
            }
        }

        val sourceUrl = videoObject?.source
        val authorUrl = videoObject?.author

        if (sourceUrl != null && authorUrl != null) {
            toolbar.buttonInfo.action = {
                val customPopup = InfoPopup()
                customPopup.sourceView = sourceUrl
                customPopup.copyright = authorUrl
                customPopup.show(childFragmentManager, "javaClass")
                toolbar.setInfoButtonState(true)

                customPopup.closeCallback = {
                    WebViewFragment().open(
                        manager = childFragmentManager,
                        title = sourceUrl,
                        url = sourceUrl
                    )
                }
                customPopup.dismissCallback = {
                    toolbar.setInfoButtonState(false)
                }
            }
        } else {
            toolbar.buttonInfo.action = null
        }
    }

    /**
     * Without a top constraint and with WRAP_CONTENT height, the container shrinks to its header.
     * The rotation is absolute, so repeated collapses leave the arrow at -90 degrees.
     */
    fun collapseTranscription() {
        binding.textTranscription.isVisible = false
        binding.containerScrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

        binding.arrowIcon.animate()
            .rotation(-90f)
            .setDuration(300)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    /**
     * With its top tied to the player container and MATCH_CONSTRAINT height, the container fills
     * the space below the player. A toggle therefore swings the arrow 180 degrees, from -90 to 90.
     */
    fun expandTranscription() {
        binding.textTranscription.isVisible = true
        binding.containerScrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = binding.playerContainer.id
            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }

        binding.arrowIcon.animate()
            .rotation(90f)
            .setDuration(300)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    /**
     * DEFAULT and COMPLETED requests are ignored here; COMPLETED is only ever set by the
     * end-of-playback listener.
     */
    fun onTheoryStateChanged(state: LessonHostFragment.TheoryTabsStates) {
        when (state) {
            LessonHostFragment.TheoryTabsStates.DEFAULT -> { }

            LessonHostFragment.TheoryTabsStates.PORTRAIT -> {
                if (theoryState.value != LessonHostFragment.TheoryTabsStates.COMPLETED) {
                    theoryState.value = state
                    showTheoryPanel()
                    if (binding.textTranscription.isVisible) {
                        // Posting waits until the panel has been queued for layout before the
                        // scroll starts.
                        binding.theoryTypesView.post { updateScrollViewPosition() }
                    }
                }
            }

            // Unlike PORTRAIT, this branch is not blocked by COMPLETED, so it can replace a
            // completed state and replay the video in full screen.
            LessonHostFragment.TheoryTabsStates.MORE -> {
                theoryState.value = LessonHostFragment.TheoryTabsStates.MORE
                player.playWhenReady = true
                binding.lessonVideoPlayer.useController = true
                binding.playButton.isVisible = false
                enterFullscreen()
            }

            LessonHostFragment.TheoryTabsStates.COMPLETED -> { }
        }
    }

    /**
     * The panel lists the lesson's theories minus the first VIDEO entry, e.g. [VIDEO, A, B] gives
     * [A, B]; if there is no video entry, remove(null) leaves the list unchanged.
     */
    fun showTheoryPanel() {
        val completedTheories = arrayListOf<TheoryEntity>()
        completedTheories += viewModel.lessonState.theories
        val video = completedTheories.find { it.type == TheoryTypesView.TheoryType.VIDEO }
        completedTheories.remove(video)

        binding.theoryTypesView.showExistingTheories(
            currentTheories = completedTheories,
            lesson = viewModel.lessonState.lesson,
            listener = { theoryTypeListener?.invoke(it) }
        )
    }

    /**
     * The player view must leave its container before it is added to the dialog, because a view
     * can have only one parent. The orientation is forced to landscape before the dialog shows.
     */
    fun enterFullscreen() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding.playerContainer.removeView(binding.lessonVideoPlayer)
        fullscreenDialog = i_2(this, requireContext()).apply {
            addContentView(binding.lessonVideoPlayer, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }
        fullscreenDialog?.show()
    }

    /**
     * After layout, scrollY animates over 200 ms from its current value down by one dimension
     * resource's worth of pixels.
     */
    fun updateScrollViewPosition() {
        binding.scrollView.whenLaidOut {
            ObjectAnimator.ofInt(
                binding.scrollView,
                "scrollY",
                binding.scrollView.scrollY +
                        resources.getDimension(2131166274).toInt()
            ).apply { duration = 200; start() }
        }
    }
}
