package com.dalnolor.haby.android.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dalnolor.haby.android.R
import com.google.android.exoplayer2.ui.PlayerView

/** The views of layout on_boarding_video_view (the introduction video) that OnBoardingVideoFragment reads. */
class OnBoardingVideoViewBinding(
    private val rootView: FrameLayout,
    val videoPlayer: PlayerView,
    val btnSkip: View,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = OnBoardingVideoViewBinding(
            view as FrameLayout,
            view.findViewById(R.id.videoPlayer),
            view.findViewById(R.id.btnSkip),
        )
    }
}
