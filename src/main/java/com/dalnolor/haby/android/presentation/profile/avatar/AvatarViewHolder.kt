/*
 * Wraps one RecyclerView row. When it is built, it looks up each required child view by ID and
 * packs them, together with the root, into an ExerciseItemBinding that callers read through
 * binding.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExerciseItemBinding
import com.fyber.fairbid.sdk.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class AvatarViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Assigned once in init. It holds the view instances that findViewById returned, so reads
     * through it need no further lookups.
     */
    val binding: ExerciseItemBinding

    init {
        // Every child view is required; the first missing one aborts the binding
        fun <T : View> requireChild(id: Int): T =
            rootView.findViewById(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        val levelView = requireChild<ImageView>(R.id.level_view)
        val poseImageView = requireChild<ImageView>(R.id.pose_image_view)
        val checkView = requireChild<ImageView>(R.id.icon_check_view)
        val progressImageView = requireChild<ImageView>(R.id.image_view)
        val colorView = requireChild<LinearLayout>(R.id.color_view)
        val loadingIndicator = requireChild<CircularProgressIndicator>(R.id.progress)
        val descriptionTextView = requireChild<TextView>(R.id.description_text_view)
        // The root is cast to FrameLayout, so a row layout with any other root type throws
        // ClassCastException here. The child lookups run first, so a missing view is reported
        // before the cast.
        binding = ExerciseItemBinding(
            rootView as FrameLayout,
            levelView,
            poseImageView,
            checkView,
            progressImageView,
            colorView,
            loadingIndicator,
            descriptionTextView
        )
    }
}
